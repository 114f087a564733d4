/*
 * Drives the authorize form from three LiveData sources on the view model and feeds typed text
 * back into two of them. Setting the view model or any change from those sources ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings snapshots and clears the bits under the lock,
 * re-registers and reads only the sources whose bits are set, then writes the values into the
 * views. Typed text returns to the model through the two InverseBindingListener fields, which the
 * first pass attaches as text watchers. LiveData updates only reach onFieldChange after a
 * LifecycleOwner has been set on this binding.
 */
package com.talvoria.nova.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.talvoria.nova.BR;
import com.talvoria.nova.R;
import com.talvoria.nova.ui.authorize.AuthorizeViewModel;

/**
 * fragment_authorize binds the phone number and the code two ways to authorizeViewModel.phoneNumber
 * and .verification, and shows authorizeViewModel.verificationText on the get-code button.
 */
public class FragmentAuthorizeBindingImpl extends FragmentAuthorizeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authorize_title, 1);
        sViewsWithIds.put(R.id.phone_number, 2);
        sViewsWithIds.put(R.id.verification, 3);
        sViewsWithIds.put(R.id.gain_verification, 4);
        sViewsWithIds.put(R.id.missing_verification, 5);
        sViewsWithIds.put(R.id.next_btn, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneNumberandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change of the phone field once attached. It copies the current text
        // into the view model's phone LiveData and does nothing if no view model is set or the
        // getter returns null.
        @Override
        public void onChange() {
            // Inverse of authorizeViewModel.phoneNumber.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneNumber);
            // Reads the field once into a local, so the null check and the use see the same view
            // model even if setAuthorizeViewModel runs in between.
            AuthorizeViewModel authorizeViewModel = mAuthorizeViewModel;
            if (authorizeViewModel != null) {
                MutableLiveData<String> liveData = authorizeViewModel.getPhoneNumber();
                if (liveData != null) {
                    // The resulting LiveData change sets flag 0x1 and triggers a rebind that
                    // writes the same text back. TextViewBindingAdapter.setText leaves the view
                    // alone when the contents are unchanged, so typing does not loop.
                    liveData.setValue(callbackArg_0);
                }
            }
        }
    };
    private InverseBindingListener verificationandroidTextAttrChanged = new InverseBindingListener() {
        // Same round trip as the phone listener, but it reads the code field and writes to the
        // view model's verification LiveData.
        @Override
        public void onChange() {
            // Inverse of authorizeViewModel.verification.getValue()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(verification);
            AuthorizeViewModel authorizeViewModel = mAuthorizeViewModel;
            if (authorizeViewModel != null) {
                MutableLiveData<String> liveData = authorizeViewModel.getVerification();
                if (liveData != null) {
                    liveData.setValue(callbackArg_0);
                }
            }
        }
    };

    public FragmentAuthorizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root at slot 0 plus the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAuthorizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields: the LiveData of phoneNumber, verification and verificationText.
        super(bindingComponent, root, 3
            , (com.talvoria.nova.ui.components.NGToolbar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        // Slot 0 is the root LinearLayout; slots 1 to 6 were handed to the superclass above in its
        // parameter order, not slot order.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves only flag 0x10 set. Because 0x10 lies inside every mask in executeBindings, the
        // first pass reads all three sources and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops the all-ones start value. Example: after
                // construction mDirtyFlags is 0x10, so 0x10 & 0x19, 0x10 & 0x1a and 0x10 & 0x1c
                // are all non-zero and every view is written.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (BR.authorizeViewModel == variableId) {
            setAuthorizeViewModel((AuthorizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0x8, which appears in all three masks 0x19, 0x1a and 0x1c. A new or null view
     * model therefore re-registers and re-reads every source on the next pass.
     */
    public void setAuthorizeViewModel(@Nullable AuthorizeViewModel authorizeViewModel) {
        this.mAuthorizeViewModel = authorizeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.authorizeViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must match the ids passed to updateLiveDataRegistration: 0 is the phone
        // number, 1 the code and 2 the button text.
        switch (localFieldId) {
            case 0 :
                return onChangeAuthorizeViewModelPhoneNumber((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeAuthorizeViewModelVerification((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeAuthorizeViewModelVerificationText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAuthorizeViewModelPhoneNumber(MutableLiveData<String> AuthorizeViewModelPhoneNumber, int fieldId) {
        // The LiveData observer reports changes with BR._all. Returning true makes the base class
        // schedule a rebind, while any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthorizeViewModelVerification(MutableLiveData<String> AuthorizeViewModelVerification, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAuthorizeViewModelVerificationText(MutableLiveData<String> AuthorizeViewModelVerificationText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change arriving while views are being
        // written sets fresh bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AuthorizeViewModel authorizeViewModel = mAuthorizeViewModel;
        String phoneNumberValue = null;
        String verificationValue = null;
        String verificationTextValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 is 0x10, 0x8 and 0x1: a full invalidate, a new view model, or a change in the
            // phone LiveData.
            if ((dirtyFlags & 0x19L) != 0) {
                MutableLiveData<String> authorizeViewModelPhoneNumber = null;
                if (authorizeViewModel != null) {
                    authorizeViewModelPhoneNumber = authorizeViewModel.getPhoneNumber();
                }
                // Registering under id 0 routes later changes to case 0 of onFieldChange. Passing
                // null when there is no view model drops any earlier registration in that slot.
                updateLiveDataRegistration(0, authorizeViewModelPhoneNumber);
                if (authorizeViewModelPhoneNumber != null) {
                    phoneNumberValue = authorizeViewModelPhoneNumber.getValue();
                }
            }
            // 0x1a is 0x10, 0x8 and 0x2, so this block runs for a full invalidate, a new view
            // model, or a change in the code LiveData.
            if ((dirtyFlags & 0x1aL) != 0) {
                MutableLiveData<String> authorizeViewModelVerification = null;
                if (authorizeViewModel != null) {
                    authorizeViewModelVerification = authorizeViewModel.getVerification();
                }
                updateLiveDataRegistration(1, authorizeViewModelVerification);
                if (authorizeViewModelVerification != null) {
                    verificationValue = authorizeViewModelVerification.getValue();
                }
            }
            // 0x1c is 0x10, 0x8 and 0x4, so this block runs for a full invalidate, a new view
            // model, or a change in the button-text LiveData.
            if ((dirtyFlags & 0x1cL) != 0) {
                MutableLiveData<String> authorizeViewModelVerificationText = null;
                if (authorizeViewModel != null) {
                    authorizeViewModelVerificationText = authorizeViewModel.getVerificationText();
                }
                updateLiveDataRegistration(2, authorizeViewModelVerificationText);
                if (authorizeViewModelVerificationText != null) {
                    verificationTextValue = authorizeViewModelVerificationText.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {
            // The value is null when the view model or its LiveData is missing, or when the
            // LiveData holds null.
            TextViewBindingAdapter.setText(this.gainVerification, verificationTextValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.phoneNumber, phoneNumberValue);
        }
        // Watchers are attached only on a full invalidate. They need no refresh when the view
        // model changes, because the listeners read mAuthorizeViewModel each time they fire.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.phoneNumber, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, phoneNumberandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.verification, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, verificationandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.verification, verificationValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): authorizeViewModel.phoneNumber
        flag 1 (0x2L): authorizeViewModel.verification
        flag 2 (0x4L): authorizeViewModel.verificationText
        flag 3 (0x8L): authorizeViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
