/*
 * Grid adapter that draws each optional answer of a multiple-choice question as a row and tracks
 * one selected position. The starting selection comes from the question's stored answer in the
 * constructor, or later from setAnswer. A tap on any part of a row selects it, redraws the grid
 * and reports the answer to the listener. Subclasses supply the colors and selector icons, while
 * this class applies them and describes each row to screen readers as a single node.
 */
package com.instabug.survey.ui.survey.mcq;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.instabug.library.InstabugColorTheme;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.AccessibilityUtils;
import com.instabug.library.util.AttrResolver;
import com.instabug.library.util.DrawableUtils;
import com.instabug.library.util.ResourcesUtils;
import com.instabug.survey.R;
import com.instabug.survey.models.Question;

public abstract class SurveyMCQGridAbstractAdapter extends BaseAdapter {

    protected Context context;
    private final LayoutInflater inflater;
    private Question question;
    /**
     * Index of the selected option, or -1 when nothing is selected, in which case getCurrentAnswer
     * returns null.
     */
    private int selectedPos = -1;
    private AnswerOnClickListener onClickListener;


    public SurveyMCQGridAbstractAdapter(Activity context, Question question, AnswerOnClickListener onClickListener) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.question = question;
        // The stored answer is matched exactly here, unlike setAnswer, which ignores case.
        setDefaultSelected(question);
        this.onClickListener = onClickListener;
    }

    public interface AnswerOnClickListener {
        void onAnswerClicked(View v, String answer);
    }

    @Override
    public int getCount() {
        // A null question or a null options list gives zero rows, so the grid is empty and
        // setAnswer finds nothing.
        return (question != null && question.getOptionalAnswers() != null) ? question.getOptionalAnswers().size() : 0;
    }

    @Override
    public String getItem(int position) {
        // Unlike getCount, this reads question without a null check. With no options list it
        // returns the four-letter string "null", not a null reference.
        return question.getOptionalAnswers() == null ? "null" : question.getOptionalAnswers().get(position);
    }

    public String getCurrentAnswer() {
        if (selectedPos == -1) {
            return null;
        } else {
            return getItem(selectedPos);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        MCQViewHolder holder;
        View row = view;

        // Rows are inflated once and reused: the holder caches the three child views in the row's
        // tag, so recycled rows skip the lookups.
        if (row == null) {
            holder = new MCQViewHolder();
            row = inflater.inflate(R.layout.instabug_survey_mcq_item, null);
            holder.item = row.findViewById(R.id.mcq_item);
            holder.optionalAnswer = row.findViewById(R.id.survey_optional_answer_textview);
            holder.mcqSelectorIcon = row.findViewById(R.id.selector_img);

            row.setTag(holder);
        } else {
            holder = (MCQViewHolder) row.getTag();
        }

        if (question.getOptionalAnswers() != null && holder.optionalAnswer != null) {
            holder.optionalAnswer.setText(question.getOptionalAnswers().get(position));
        }

        // Colors are reapplied on every bind because a recycled row may still carry another
        // position's selected look.
        boolean isPositionSelected = (position == selectedPos);
        if (isPositionSelected) {
            handleSelectedHolderColors(holder);
        } else {
            handleUnselectedHolderColors(holder);
        }

        // Click handlers are attached only when a listener exists, which lets the click lambda
        // call it without a null check.
        if (onClickListener != null && question.getOptionalAnswers() != null) {

            if (holder.item != null) {
                holder.item.setOnClickListener(registerOnClickListener(question.getOptionalAnswers().get(position), position));

                // The delegate captures the selection state at bind time. setSelected calls
                // notifyDataSetChanged, which rebinds the rows and installs fresh delegates.
                setAccessibilityDelegate(position, holder.item, isPositionSelected);
            }

            if (holder.optionalAnswer != null) {
                // The text and icon also select the row on tap, but they are hidden from
                // accessibility so the row is read as one item.
                holder.optionalAnswer.setOnClickListener(registerOnClickListener(question.getOptionalAnswers().get(position), position));

                // make text view not important for accessibility
                ViewCompat.setImportantForAccessibility(holder.optionalAnswer, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }

            if (holder.mcqSelectorIcon != null) {
                holder.mcqSelectorIcon.setOnClickListener(registerOnClickListener(question.getOptionalAnswers().get(position), position));

                // make selector view not important for accessibility
                ViewCompat.setImportantForAccessibility(holder.mcqSelectorIcon, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }

        return row;
    }

    private View.OnClickListener registerOnClickListener(final String answer, final int position) {
        return view -> {
            // The selection is updated and the grid redrawn before the answer is announced with
            // the selected wording and reported.
            setSelected(position);
            AccessibilityUtils.sendTextEvent(answer + " " + view.getResources().getString(R.string.ib_selected));

            onClickListener.onAnswerClicked(view, answer);
        };
    }


    public void setAnswer(String answer) {
        // A null or empty answer, or one matching no option, leaves the selection unchanged. The
        // first case-insensitive match wins.
        if (answer == null || answer.isEmpty()) return;

        for (int i = 0; i < getCount(); i++) {
            if (answer.equalsIgnoreCase(getItem(i))) {
                selectedPos = i;
                return;
            }
        }
    }


    protected abstract int getUnselectedItemBgColor(MCQViewHolder holder);

    protected abstract int getSelectedItemBgColor(MCQViewHolder holder);

    protected abstract int getSelectedTextColor(MCQViewHolder holder);

    private void setAccessibilityDelegate(final int cellPosition, final LinearLayout holder, final boolean isSelected) {
        ViewCompat.setAccessibilityDelegate(holder, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                Resources resources = host.getResources();
                // Item numbers are one-based. The first of four options is described with 1 and 4,
                // its text, and the selected or unselected wording.
                int itemNumber = cellPosition + 1;
                String selectedText = ResourcesUtils.getSelectedText(resources, isSelected);
                String itemInfo = getItemDescription(resources, itemNumber, selectedText, cellPosition);

                info.setImportantForAccessibility(true);
                info.setText(itemInfo);

                // Labels the click action with the ib_action_select string, so the screen reader
                // names what a click does.
                info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfoCompat.ACTION_CLICK,
                        resources.getString(R.string.ib_action_select)));
            }
        });
    }

    private String getItemDescription(Resources resources, int position, String selectedText, int cellPosition) {
        return resources.getString(R.string.ib_msq_item_description, position, getCount(), getItem(cellPosition), selectedText);
    }

    private void handleSelectedHolderColors(MCQViewHolder holder) {
        // The selected background uses the subclass color at alpha 25 of 255 on the light theme
        // and 50 otherwise, roughly 10% and 20% opacity.
        if (InstabugCore.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
            if (holder.item != null) {
                DrawableUtils.setColor(holder.item, ColorUtils.setAlphaComponent(getSelectedItemBgColor(holder), 25));
            }
        } else {
            if (holder.item != null) {
                DrawableUtils.setColor(holder.item, ColorUtils.setAlphaComponent(getSelectedItemBgColor(holder), 50));
            }
        }

        if (holder.optionalAnswer != null) {
            holder.optionalAnswer.setTextColor(getSelectedTextColor(holder));
        }

        handleSelectedIconImage(holder);
    }

    protected abstract void handleSelectedIconImage(MCQViewHolder holder);

    private void handleUnselectedHolderColors(MCQViewHolder holder) {
        if (holder.item != null) {
            DrawableUtils.setColor(holder.item, getUnselectedItemBgColor(holder));
        }

        // Unselected text takes its color from the theme attribute instabug_survey_mcq_text_color.
        if (context != null && holder.optionalAnswer != null) {
            holder.optionalAnswer.setTextColor(AttrResolver.resolveAttributeColor(context, R.attr.instabug_survey_mcq_text_color));
        }

        handleUnselectedIconImage(holder);
    }

    protected abstract void handleUnselectedIconImage(MCQViewHolder holder);

    private void setDefaultSelected(Question question) {
        if (question.getOptionalAnswers() == null) return;

        // Stops at the first exact match. If the question has no stored answer, selectedPos stays
        // -1.
        for (int i = 0; i < question.getOptionalAnswers().size(); i++) {
            if (question.getAnswer() != null && question.getAnswer().equals(question.getOptionalAnswers().get(i))) {
                selectedPos = i;
                break;
            }
        }
    }

    private void setSelected(int pos) {
        selectedPos = pos;
        // notifyDataSetChanged rebinds every visible row, so the previously selected row returns
        // to unselected colors.
        notifyDataSetChanged();
    }


    protected static class MCQViewHolder {
        LinearLayout item;
        TextView optionalAnswer;
        ImageView mcqSelectorIcon;
    }
}
