/*
 * Shows a single text field whose characters are all displayed as asterisks, plus a button that
 * toasts the field's real text. onCreate inflates the layout, binds the two views with
 * ButterKnife, then installs the click listener and a custom TransformationMethod. The
 * transformation wraps the field's text in PasswordCharSequence, which keeps the real length but
 * reports every character as '*'.
 */
package com.mirelor.chaoqijiaoyu.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirelor.chaoqijiaoyu.MyApplication;
import com.mirelor.chaoqijiaoyu.R;

public class TempertoryActivity extends AppCompatActivity {

    @BindView(R.id.edittext)
    AppCompatEditText editText;
    @BindView(R.id.btn)
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tempertory);
        // Binding must come after setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MyApplication.getInstance(), editText.getText().toString(), Toast.LENGTH_SHORT).show();
            }
        });
        editText.setTransformationMethod(new TransformationMethod() {
            @Override
            public CharSequence getTransformation(CharSequence charSequence, View view) {
                // A new wrapper is made on every call around the current text, so the displayed
                // length follows the input as it changes.
                return new PasswordCharSequence(charSequence);
            }

            @Override
            public void onFocusChanged(View view, CharSequence charSequence, boolean b, int i, Rect rect) {

            }
        });
    }

    private class PasswordCharSequence implements CharSequence{
        private CharSequence mSource;
        public PasswordCharSequence(CharSequence source) {
            mSource=source;
        }

        @Override
        public int length() {
            return mSource.length();
        }

        @Override
        public char charAt(int index) {
            // Every index yields '*', so a five-character input is displayed as five asterisks.
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return mSource.subSequence(start, end);
        }
    }
}
