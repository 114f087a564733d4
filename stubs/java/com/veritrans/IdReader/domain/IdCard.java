// Stand-in for Veritrans IdReader's IdCard (the SDK is not served): the fields read from a card, or
// the error message of a failed read.
package com.veritrans.IdReader.domain;

public class IdCard {
    private String name = "";
    private String gender = "";
    private String ethnic = "";
    private String birthday = "";
    private String address = "";
    private String number = "";
    private String issuing = "";
    private String issuingDate = "";
    private String expiryDate = "";
    private String avatarJpgBase64 = "";
    private String errMsg;

    public IdCard() {
    }

    public IdCard(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getName() { return name; }
    public void setName(String v) { name = v; }
    public String getGender() { return gender; }
    public void setGender(String v) { gender = v; }
    public String getEthnic() { return ethnic; }
    public void setEthnic(String v) { ethnic = v; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String v) { birthday = v; }
    public String getAddress() { return address; }
    public void setAddress(String v) { address = v; }
    public String getNumber() { return number; }
    public void setNumber(String v) { number = v; }
    public String getIssuing() { return issuing; }
    public void setIssuing(String v) { issuing = v; }
    public String getIssuingDate() { return issuingDate; }
    public void setIssuingDate(String v) { issuingDate = v; }
    public String getExpiryDate() { return expiryDate; }
    public void setExpiryDate(String v) { expiryDate = v; }
    public String getAvatarJpgBase64() { return avatarJpgBase64; }
    public void setAvatarJpgBase64(String v) { avatarJpgBase64 = v; }
    public String getErrMsg() { return errMsg; }
    public void setErrMsg(String v) { errMsg = v; }
}
