package com.pritania.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pritania.MyApplication;
import com.pritania.R;

/**
 * 首次启动的免责声明：同意后继续，不同意退出应用
 */
public class DisclaimerDialog extends DialogFragment {
    private Listener listener;

    public interface Listener {
        void onAgree();
    }

    public DisclaimerDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not cancelable, so the user must pick agree or disagree.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_disclaimer, container, false);
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // Closed before the callback so the next step starts without this dialog on top.
            dismiss();
            if (listener != null) {
                listener.onAgree();
            }
        });
        view.findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dismiss();
            // Disagreeing closes the dialog and then exits the app.
            MyApplication.exitApp();
        });
        return view;
    }
}
