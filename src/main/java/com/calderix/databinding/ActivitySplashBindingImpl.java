/*
 * Binds the splash layout and routes taps on its yes and no buttons to a SplashViewModel. The
 * constructor maps views, builds two click listeners with source ids 1 and 2, and calls
 * invalidateAll, whose 0x2 bit makes the first executeBindings attach them. A tap comes back
 * through _internalCallbackOnClick, which reads mViewModel at tap time and calls onYesClick or
 * onNoClick only when a model is set. setViewModel, invalidateAll and executeBindings share
 * mDirtyFlags under a lock on this.
 */
package com.calderix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calderix.R;
import com.calderix.BR;
import com.calderix.ui.activity.splash.SplashViewModel;

/**
 * Acting as the listener lets both buttons share one dispatch method keyed by source id.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding implements com.calderix.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Ids take slots 3 to 6. Slot 0 (the root) and slots 1 and 2 (the two buttons) are not in
        // this map.
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.yes_no_lay, 4);
        sViewsWithIds.put(R.id.termsTv, 5);
        sViewsWithIds.put(R.id.progerss, 6);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Created once and reused on every rebind; the number given to each is the source id that
     * _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 7 slots: 0 to 2 for the root and buttons, plus the 4 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatButton) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
        );
        // Clears the tags of the three views that are not looked up by id.
        this.no.setTag(null);
        this.parentLayout.setTag(null);
        this.yes.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so they exist when the first executeBindings attaches them.
        // executeBindings gives 1 to yes and 2 to no.
        mCallback1 = new com.calderix.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.calderix.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SplashViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // ORs in 0x1 so pending bits, such as 0x2 from invalidateAll, are kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of viewModel before scheduling the rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change arriving during the view
            // work sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.calderix.ui.activity.splash.SplashViewModel viewModel = mViewModel;
        // Only the 0x2 bit attaches listeners. After a setViewModel alone (0x1) they stay as they
        // are, which works because they read the model at tap time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.no.setOnClickListener(mCallback2);
            this.yes.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Do not execute anything if mViewModel is null.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.calderix.ui.activity.splash.SplashViewModel viewModel = mViewModel;


                // mViewModel is read once into a local, so the checked reference is the one
                // called; with no model set, tapping no does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.onNoClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.calderix.ui.activity.splash.SplashViewModel viewModel = mViewModel;


                // The same guard applies for yes: a null model turns the tap into a no-op.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {



                    viewModel.onYesClick();
                }
                break;
            }
        }
    }
}
