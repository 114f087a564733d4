// Stand-in for Veritrans IdReader's OnReadCardListener (the SDK is not served): the read outcome,
// either card data or a device message, with a result code (0 = read).
package com.veritrans.IdReader;

import com.veritrans.IdReader.domain.IdCard;

public interface OnReadCardListener {
    void onFinish(int result, IdCard idCard);

    void onFinish(int result, String device);
}
