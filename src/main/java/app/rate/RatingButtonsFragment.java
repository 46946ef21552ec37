/*
 * Shows the three rating buttons inside the rating dialog. A tap is forwarded to the enclosing
 * RatingDialogFragment, which replaces this fragment with a result screen for the tapped button.
 */
package app.rate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class RatingButtonsFragment extends Fragment implements View.OnClickListener {

    public static RatingButtonsFragment newInstance() {
        return new RatingButtonsFragment();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached in onViewCreated because the button views exist only after
        // onCreateView has returned the inflated layout.
        view.findViewById(R.id.bad_button).setOnClickListener(this);
        view.findViewById(R.id.good_button).setOnClickListener(this);
        view.findViewById(R.id.excellent_button).setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rating_buttons, container, false);
    }

    @Override
    public void onClick(View view) {
        Fragment parentFragment = getParentFragment();
        // Taps are ignored unless the parent fragment is a RatingDialogFragment. For example,
        // nothing happens when an activity hosts this fragment directly.
        if (parentFragment instanceof RatingDialogFragment) {
            if (view.getId() == R.id.bad_button) {
                ((RatingDialogFragment)parentFragment).showBadResult();
            }
            else if (view.getId() == R.id.good_button) {
                ((RatingDialogFragment)parentFragment).showGoodResult();
            }
            else if (view.getId() == R.id.excellent_button) {
                ((RatingDialogFragment)parentFragment).showExcellentResult();
            }
        }
    }
}
