/*
 * Maps layout resource ids and view tags to the data binding classes for three layouts. A static
 * SparseIntArray turns a resource id into a small local code from 1 to 3. getDataBinder then
 * checks the root view's tag against the expected "layout/<name>_0" string before it builds the
 * binding. getLayoutId goes the other way, from tag string to resource id, through a HashMap, and
 * convertBrIdToString names binding variables by their BR index. collectDependencies gives the
 * framework the base adapters mapper so that mapper is consulted too.
 */
package com.taltenex.atom;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.taltenex.atom.databinding.ActivityAccountV2BindingImpl;
import com.taltenex.atom.databinding.ItemInvitationBindingImpl;
import com.taltenex.atom.databinding.ItemPowerSpinnerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for an unknown key, so callers test for a value above 0. The
     * local codes start at 1 so none of them collides with that default.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);
    private static final int LAYOUT_ACTIVITYACCOUNTV2 = 1;
    private static final int LAYOUT_ITEMINVITATION = 2;
    private static final int LAYOUT_ITEMPOWERSPINNER = 3;

    private static class InnerBrLookup {
        /**
         * Index 0 is the catch-all "_all" entry and index 1 is the account variable. Any other id
         * gives null.
         */
        static final SparseArray<String> sKeys = new SparseArray<>(2);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "account");
        }
    }

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_v2, LAYOUT_ACTIVITYACCOUNTV2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invitation, LAYOUT_ITEMINVITATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_power_spinner, LAYOUT_ITEMPOWERSPINNER);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layout) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layout);
        // A layout not listed here reads as 0 and falls through to return null, which leaves it to
        // another mapper.
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // Each listed layout is matched by its root tag, so a listed layout whose view has no
            // tag cannot be bound at all.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_ACTIVITYACCOUNTV2) {
                // The tag must match exactly. For example, a view tagged
                // "layout/item_invitation_0" passed with the activity_account_v2 id is rejected
                // with the received tag in the message.
                if ("layout/activity_account_v2_0".equals(tag)) {
                    return new ActivityAccountV2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_account_v2 is invalid. Received: " + tag);
            } else if (localizedLayoutId == LAYOUT_ITEMINVITATION) {
                if ("layout/item_invitation_0".equals(tag)) {
                    return new ItemInvitationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_invitation is invalid. Received: " + tag);
            } else if (localizedLayoutId != LAYOUT_ITEMPOWERSPINNER) {
                return null;
            } else {
                if ("layout/item_power_spinner_0".equals(tag)) {
                    return new ItemPowerSpinnerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_power_spinner is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layout) {
        // This returns null for a null or empty array, for an unlisted layout, or when the first
        // view has a tag. It throws only for a listed layout whose first view has no tag, so no
        // multi-root binding is built here.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layout) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null or unknown tag maps to 0. For example, "layout/item_invitation_0" returns the
        // item_invitation resource id.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(3);

        static {
            sKeys.put("layout/activity_account_v2_0", R.layout.activity_account_v2);
            sKeys.put("layout/item_invitation_0", R.layout.item_invitation);
            sKeys.put("layout/item_power_spinner_0", R.layout.item_power_spinner);
        }
    }
}
