/*
 * The settings page. It wires the back, comment, user agreement and privacy rows to its own
 * onClick and shows a checkbox backed by the stored "HISTORY_NOTIFY" value. onCreateView inflates
 * and stores rootView, and onViewCreated finds its children there. Page start and end are reported
 * to Analytics on resume and pause.
 */
package app.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lorvolix.calendar.R;
import com.lorvolix.calendar.commentActivity;
import com.lorvolix.calendar.webActivity;

import app.calendar.reminder.CalendarDbHelper;

public class MineFragment extends Fragment implements View.OnClickListener {
    public View rootView;
    public CheckBox historyCheckBox;

    @Override
    public void onPause() {
        super.onPause();
        Analytics.InstanceHolder.INSTANCE.endPage("MINE_PAGE");
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.InstanceHolder.INSTANCE.startPage("MINE_PAGE");
    }

    @Override
    public void onViewCreated(View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        // rootView is set in onCreateView, which runs before this method.
        rootView.findViewById(R.id.back_button).setOnClickListener(this);
        rootView.findViewById(R.id.comment_row).setOnClickListener(this);
        rootView.findViewById(R.id.user_agreement_row).setOnClickListener(this);
        rootView.findViewById(R.id.privacy_row).setOnClickListener(this);

        historyCheckBox = rootView.findViewById(R.id.switch_button);
        // When the key has never been stored, the checkbox starts checked.
        historyCheckBox.setChecked(CalendarDbHelper.InstanceHolder.instance.getBoolean("HISTORY_NOTIFY", true));
        // The listener is attached after setChecked, so setting the initial state does not write
        // the value back.
        historyCheckBox.setOnCheckedChangeListener(new HistoryNotifySwitchListener(this));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back_button:
                // Back closes the host activity and returns before any activity is started.
                getActivity().finish();
                return;
            case R.id.comment_row:
                intent = new Intent(getActivity(), commentActivity.class);
                break;
            case R.id.user_agreement_row:
                intent = new Intent(getActivity(), webActivity.class);
                // webActivity receives the page title through the "titleName" extra, the same key
                // PrivacyClickableSpan uses.
                intent.putExtra("titleName", "用户协议");
                break;
            case R.id.privacy_row:
                intent = new Intent(getActivity(), webActivity.class);
                intent.putExtra("titleName", "隐私政策");
                break;
            default:
                // Clicks on any other view start nothing.
                return;
        }

        startActivity(intent);
        // Passing 0 for both animations starts the new screen with no transition.
        getActivity().overridePendingTransition(0,0);
    }


}
