/*
 * Bottom sheet dialog that runs the rating flow in a child fragment container. Each time the
 * dialog is created it first shows the buttons fragment. Each showXResult call then replaces the
 * buttons with a result fragment built from the matching Rating code. The buttons and
 * resultFragment fields hold the most recently created instance of each.
 */
package app.rate;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class RatingDialogFragment extends BottomSheetDialogFragment {

    public RatingButtonsFragment buttons;
    public RatingResultFragment resultFragment;

    public static RatingDialogFragment newInstance() {
        return new RatingDialogFragment();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Returns early when this fragment is already added, so a second show call on the same
        // instance leaves the first dialog in place.
        if(isAdded()) return;
        super.show(manager, tag);
    }

    public void showBadResult() {
        // The rating travels as its integer code, and RatingResultFragment maps it back to the
        // enum in onCreate.
        resultFragment = RatingResultFragment.newInstance(Rating.BAD.getValue());
        showChildFragment(resultFragment);
    }

    public void showGoodResult() {
        resultFragment = RatingResultFragment.newInstance(Rating.GOOD.getValue());
        showChildFragment(resultFragment);
    }

    public void showExcellentResult() {
        resultFragment = RatingResultFragment.newInstance(Rating.EXCELLENT.getValue());
        showChildFragment(resultFragment);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_rating, container, false);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View contentView = View.inflate(getContext(), R.layout.dialog_rating, null);
        dialog.setContentView(contentView);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The sheet content is fixed at 60 percent of the display height; for example, a
        // 2000-pixel-tall display gives 1200 pixels. The cast to int truncates any fraction.
        layoutParams.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
        contentView.setLayoutParams(layoutParams);

        buttons = RatingButtonsFragment.newInstance();
        // This puts the buttons in the container as the first screen whenever the dialog is built.
        showChildFragment(buttons);
        return dialog;
    }

    public final void showChildFragment(Fragment fragment) {
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace removes whatever fragment currently occupies the container, so the buttons and a
        // result screen never show at the same time. No back stack entry is added.
        transaction.replace(R.id.fragment_container, fragment);
        // The commit is asynchronous, so the swap runs on a later main-thread pass rather than
        // before this method returns.
        transaction.commit();
    }
}
