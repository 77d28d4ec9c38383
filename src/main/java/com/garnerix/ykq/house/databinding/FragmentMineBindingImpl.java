/*
 * Connects the views of the fragment layout to an InformationModel. The constructor maps the view
 * tree into a 16-slot array, hands the typed views to the base class and starts a first binding
 * pass. setInformation stores the model, sets a dirty bit and asks for a rebind. executeBindings
 * later copies and clears the dirty bits under the lock. If the information bit or the
 * full-refresh bit is set, it writes the name and an organisation/position line into two
 * TextViews. The dirty-flag field is the shared state: every writer changes it inside
 * synchronized(this).
 */
package com.garnerix.ykq.house.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garnerix.ykq.house.BR;
import com.garnerix.ykq.house.R;

public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 to 2 have no entry here, so
        // mapBindings finds those views through the layout's binding tags, which the constructor
        // then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_pic, 3);
        sViewsWithIds.put(R.id.set_up_ll, 4);
        sViewsWithIds.put(R.id.ll_radar_view, 5);
        sViewsWithIds.put(R.id.radarView, 6);
        sViewsWithIds.put(R.id.tv_zh, 7);
        sViewsWithIds.put(R.id.column_rv, 8);
        sViewsWithIds.put(R.id.housekeeper_rl, 9);
        sViewsWithIds.put(R.id.housekeeper_tv, 10);
        sViewsWithIds.put(R.id.question_rl, 11);
        sViewsWithIds.put(R.id.question_tv, 12);
        sViewsWithIds.put(R.id.versions_ll, 13);
        sViewsWithIds.put(R.id.version, 14);
        sViewsWithIds.put(R.id.rl_preview, 15);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView rootScroll;
    @NonNull
    private final android.widget.TextView orgPositionText;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length, one past the highest slot (15) in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false. The argument order must match the base constructor's parameters, and each cast
        // fails with ClassCastException if the view in that slot has another type.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.garnerix.ykq.radar.RadarView) bindings[6]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            );
        // The root and the slot-2 TextView are kept here because the base class has no field for
        // them. setTag(null) removes the binding tag once each view is captured.
        this.rootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.orgPositionText = (android.widget.TextView) bindings[2];
        this.orgPositionText.setTag(null);
        this.tvName.setTag(null);
        // Attaches this binding to the root view, so a later lookup on the same view returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty and requests the first pass, so both texts are written even
        // before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 is the full-refresh bit and falls inside the 0x6
                // mask tested in executeBindings, so the pass rewrites both texts.
                mDirtyFlags = 0x4L;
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
        // Returns false for any id other than fragment and information, telling the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.garnerix.ykq.house.fragment.MineFragment) variable);
        }
        else if (BR.information == variableId) {
            setInformation((com.fenritor.app.library.uc.user.model.InformationModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.garnerix.ykq.house.fragment.MineFragment Fragment) {
        // Only stored: no dirty bit is set and no rebind is requested, so setting the fragment
        // alone updates no view.
        this.mFragment = Fragment;
    }
    public void setInformation(@Nullable com.fenritor.app.library.uc.user.model.InformationModel Information) {
        this.mInformation = Information;
        synchronized(this) {
            // Bit 0x2 lies inside the 0x6 mask. Example: once the first pass has cleared the
            // flags, setInformation leaves them at 0x2, and 0x2 & 0x6 = 0x2 triggers the text
            // update. Bits accumulate, so several setter calls before a pass share that one pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.information);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together under the lock means a setter that runs during the
            // pass sets fresh bits for the next pass, instead of having them wiped afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String informationOrgNamePositionNameInformationNameB = null;
        java.lang.String informationPositionName = null;
        java.lang.String informationName = null;
        // Reads the field once, so the whole pass works from one model reference.
        com.fenritor.app.library.uc.user.model.InformationModel information = mInformation;

        if ((dirtyFlags & 0x6L) != 0) {

                // With a null model all three strings stay null. The concatenation below still
                // builds the literal text null【null】, while tvName receives null. Example: orgName
                // "A" and positionName "B" give "A【B】".
                if (information != null) {
                    // read information.orgName
                    informationOrgNamePositionNameInformationNameB = information.getOrgName();
                    // read information.positionName
                    informationPositionName = information.getPositionName();
                    // read information.name
                    informationName = information.getName();
                }

                // read (information.orgName) + (("【") + (information.positionName))
                informationOrgNamePositionNameInformationNameB = (informationOrgNamePositionNameInformationNameB) + ((("【") + (informationPositionName)));
                // read ((information.orgName) + (("【") + (information.positionName))) + (("】"))
                informationOrgNamePositionNameInformationNameB = ((informationOrgNamePositionNameInformationNameB) + (("】")));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText leaves a view alone when the new text equals its
            // current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.orgPositionText, informationOrgNamePositionNameInformationNameB);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, informationName);
        }
    }
    /**
     * The field initializer sets every bit, but the constructor's invalidateAll replaces this with
     * 0x4 before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
