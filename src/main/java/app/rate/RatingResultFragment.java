/*
 * Result screen for the rating flow. It reads the chosen rating code from its arguments and shows
 * a title, a message and a single action matching that rating. The user can change the choice by
 * tapping the rating icons again. Bad and good offer a feedback email, while excellent opens the
 * store page and falls back to an http link when no app handles the market scheme. After any
 * action, the hosting context is notified through RatingResultListener if it implements that
 * interface. bindViews must run before any show method, because those methods use the view fields.
 */
package app.rate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class RatingResultFragment extends Fragment implements View.OnClickListener {

    /**
     * This is the argument key for the integer rating code; the codes follow Rating.getValue and
     * run from 0 to 2.
     */
    public static final String SELECTED_KEY = "selected_key";

    public TextView badAction;
    public TextView goodAction;
    public TextView excellentAction;
    public TextView titleText;
    public TextView messageText;
    public ImageView badIcon;
    public ImageView goodIcon;
    public ImageView excellentIcon;
    public TextView badLabel;
    public TextView goodLabel;
    public TextView excellentLabel;
    /**
     * The default of EXCELLENT gives a fragment created without arguments a state to display.
     */
    public Rating rating = Rating.EXCELLENT;
    /**
     * This stays null unless the attached context implements the interface, and every call site
     * checks for null before using it.
     */
    public RatingResultListener listener;

    public interface RatingResultListener {
        void onActionCompleted();
    }

    public static RatingResultFragment newInstance(int selectedState) {
        Bundle args = new Bundle();
        // Keeping the code in the arguments Bundle lets it survive when the system recreates the
        // fragment.
        args.putInt(SELECTED_KEY, selectedState);
        RatingResultFragment fragment = new RatingResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the context, normally the hosting activity, is checked here; a parent fragment that
        // implements the interface is not picked up.
        if (context instanceof RatingResultListener) {
            listener = (RatingResultListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // If the key is absent from a non-null Bundle, getInt returns 0, which maps to BAD.
            int selected = getArguments().getInt(SELECTED_KEY);
            switch (selected) {
                case 0:
                    rating = Rating.BAD;
                    break;
                case 1:
                    rating = Rating.GOOD;
                    break;
                case 2:
                    rating = Rating.EXCELLENT;
                    break;
                default:
                    // Any unknown code, for example 5, falls back to EXCELLENT, the same as the
                    // field default.
                    rating = Rating.EXCELLENT;
            }
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before the listener setup and show calls below use them.
        bindViews(view);
        badIcon.setOnClickListener(this);
        goodIcon.setOnClickListener(this);
        excellentIcon.setOnClickListener(this);

        badAction.setOnClickListener(this);
        goodAction.setOnClickListener(this);
        excellentAction.setOnClickListener(this);

        // The initial screen comes from rating. Later icon taps change what is displayed but do
        // not update the rating field.
        switch (rating) {
            case BAD:
                showBadState();
                break;
            case GOOD:
                showGoodState();
                break;
            case EXCELLENT:
                showExcellentState();
                break;
            default:
                showExcellentState();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rating_result, container, false);
    }


    @Override
    public void onClick(View view) {
        // The icon views carry the bad, good and excellent button ids, so these first three
        // branches handle icon taps and switch the displayed state in place.
        if (view.getId() == R.id.bad_button) {
            showBadState();
        }
        else if (view.getId() == R.id.good_button) {
            showGoodState();
        }
        else if (view.getId() == R.id.excellent_button) {
            showExcellentState();
        }
        else if (view.getId() == R.id.bad_action) {
            // Bad and good share the email action. The listener is notified as soon as the chooser
            // starts, not after an email is sent.
            sendFeedbackEmail();
            if (listener != null) {
                listener.onActionCompleted();
            }
        }
        else if (view.getId() == R.id.good_action) {
            sendFeedbackEmail();
            if (listener != null) {
                listener.onActionCompleted();
            }
        }
        else if (view.getId() == R.id.excellent_action) {
            // For excellent, the listener is notified once openStore returns, whether the market
            // link or the http fallback was used.
            openStore();
            if (listener != null) {
                listener.onActionCompleted();
            }
        }
    }

    public final void bindViews(View view) {
        badAction = view.findViewById(R.id.bad_action);
        goodAction = view.findViewById(R.id.good_action);
        excellentAction = view.findViewById(R.id.excellent_action);
        titleText = view.findViewById(R.id.title_text);
        messageText = view.findViewById(R.id.message_text);
        badIcon = view.findViewById(R.id.bad_button);
        goodIcon = view.findViewById(R.id.good_button);
        excellentIcon = view.findViewById(R.id.excellent_button);
        badLabel = view.findViewById(R.id.bad_label);
        goodLabel = view.findViewById(R.id.good_label);
        excellentLabel = view.findViewById(R.id.excellent_label);
    }

    /**
     * Each show method sets all three icons, labels and action visibilities, not only the chosen
     * one. That way, switching from any state to any other leaves exactly one icon selected, one
     * label highlighted and one action visible.
     */
    public final void showExcellentState() {
        titleText.setText(getContext().getString(R.string.excellent_title));
        messageText.setText(getContext().getString(R.string.excellent_message));
        badAction.setVisibility(View.GONE);
        goodAction.setVisibility(View.GONE);
        excellentAction.setVisibility(View.VISIBLE);
        badIcon.setSelected(false);
        goodIcon.setSelected(false);
        excellentIcon.setSelected(true);
        badLabel.setTextColor(getContext().getResources().getColor(R.color.label_unselected));
        goodLabel.setTextColor(getContext().getResources().getColor(R.color.label_unselected));
        excellentLabel.setTextColor(getContext().getResources().getColor(R.color.label_selected));
    }

    public final void showGoodState() {
        titleText.setText(getContext().getString(R.string.good_title));
        messageText.setText(getContext().getString(R.string.good_message));
        badAction.setVisibility(View.GONE);
        goodAction.setVisibility(View.VISIBLE);
        excellentAction.setVisibility(View.GONE);
        badIcon.setSelected(false);
        goodIcon.setSelected(true);
        excellentIcon.setSelected(false);
        badLabel.setTextColor(getContext().getResources().getColor(R.color.label_unselected));
        goodLabel.setTextColor(getContext().getResources().getColor(R.color.label_selected));
        excellentLabel.setTextColor(getContext().getResources().getColor(R.color.label_unselected));
    }

    public final void showBadState() {
        titleText.setText(getContext().getString(R.string.bad_title));
        messageText.setText(getContext().getString(R.string.bad_message));
        badAction.setVisibility(View.VISIBLE);
        goodAction.setVisibility(View.GONE);
        excellentAction.setVisibility(View.GONE);
        badIcon.setSelected(true);
        goodIcon.setSelected(false);
        excellentIcon.setSelected(false);
        badLabel.setTextColor(getContext().getResources().getColor(R.color.label_selected));
        goodLabel.setTextColor(getContext().getResources().getColor(R.color.label_unselected));
        excellentLabel.setTextColor(getContext().getResources().getColor(R.color.label_unselected));
    }

    public final void sendFeedbackEmail() {
        // Uri.encode percent-encodes the body so spaces and symbols survive in the mailto query;
        // for example, a body of "Hi there" becomes Hi%20there. The address part is inserted
        // without encoding.
        String emailUri = "mailto:" + getContext().getResources().getString(R.string.feedback_email) + "?body=" + Uri.encode(getString(R.string.feedback_body));
        String subject = "";
        // The subject comes from an app_name meta-data entry of this package. Any failure,
        // including an absent meta-data Bundle, is swallowed and leaves the subject empty.
        try {
            Context context = getContext();
            ApplicationInfo appInfo = context.getPackageManager().
                    getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;
            subject = metaData.getString("app_name");
        } catch (Exception ignored) {
        }

        // If the subject is null or empty, the subject parameter is left off and the Uri ends
        // after the encoded body.
        if (!TextUtils.isEmpty(subject)) {
            emailUri += "&subject=" + Uri.encode(subject);
        }

        // ACTION_SENDTO with a mailto Uri restricts the chooser to apps that handle mailto links.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(emailUri));

        // A chooser is always shown, titled from a string resource, instead of going straight to a
        // remembered default app.
        startActivity(Intent.createChooser(intent, getString(R.string.email_chooser_title)));
    }

    public final void openStore() {
        // The package id comes from a string resource, not from the running app's own package
        // name.
        Uri marketUri = Uri.parse("market://details?id=" + getContext().getString(R.string.store_package));

        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // FLAG_ACTIVITY_NEW_DOCUMENT exists only from API 21, so older releases use
        // CLEAR_WHEN_TASK_RESET instead. Both branches add NO_HISTORY, so the store screen does
        // not stay in the history once the user leaves it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        }
        else {
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        }

        try {
            startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + getContext().getString(R.string.store_package)));
            startActivity(browserIntent);
        }
    }
}
