/*
 * Completes an email address once an "@" follows at least one character. Every text change
 * rebuilds the dropdown adapter from suggestions(), which keeps everything up to and including the
 * first "@" and appends each listed domain that starts with what was typed after it.
 */
package com.ixnoria.live.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An email field that, once "@" is typed, offers the common mail domains that start with what
 * follows it.
 */
public class EmailAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    private static final String[] DOMAINS = {"gmail.com", "yahoo.com", "hotmail.com", "outlook.com", "icloud.com"};

    public EmailAutoCompleteTextView(Context context) {
        this(context, null);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.autoCompleteTextViewStyle);
    }

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setThreshold(1);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A fresh adapter per change keeps the list in step with the whole current text,
                // not just the last edit.
                setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line,
                        suggestions(s.toString())));
            }
        });
    }

    static List<String> suggestions(String text) {
        List<String> list = new ArrayList<>();
        int at = text.indexOf('@');
        // With no "@" (index -1), or "@" as the first character (index 0), the list stays empty.
        if (at > 0) {
            String typed = text.substring(at + 1);
            for (String domain : DOMAINS) {
                if (domain.startsWith(typed) && !domain.equals(typed)) {
                    list.add(text.substring(0, at + 1) + domain);
                }
            }
        }
        return list;
    }
}
