// Stand-in for androidx.fragment.app.DialogFragment
package androidx.fragment.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class DialogFragment extends android.app.DialogFragment {
    public FragmentHostCallback z;

    /** onCreateDialog: subclasses override it. */
    public Dialog R() {
        return new Dialog(getActivity());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return R();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        z = new FragmentHostCallback();
        z.H = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        z = null;
    }

    public void show(FragmentManager fragmentManager, String tag) {
        show(fragmentManager.manager, tag);
    }
}
