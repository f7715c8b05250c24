/*
 * Shows a list of operating investment rows, each with one cost field and one error label, and
 * writes typed text back into the list it was given. onBindViewHolder fills a row from its model:
 * text, hint, error message and a validity flag that picks the label's visibility and the field's
 * border. While the user types, the holder's onTextChanged stores the new text into the model at
 * its adapter position. The caller reads the results through getOperatingInvestmentModels, which
 * returns the same list the adapter writes into.
 */
package com.melbefen.apraizall.view.main_screen.ui.get_started.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.melbefen.apraizall.R;
import com.melbefen.apraizall.view.main_screen.ui.get_started.model.OperatingInvestmentModel;

import java.util.List;

public class OperatingRecyclerViewAdapter extends RecyclerView.Adapter<OperatingRecyclerViewAdapter.OperatingViewHolder>{

    /**
     * The list that this adapter's holders read and write.
     */
    List<OperatingInvestmentModel> operatingInvestmentModels;

    /**
     * Stores the caller's list reference without copying it. Any List implementation is accepted,
     * as long as it supports set, which the holder calls.
     */
    public OperatingRecyclerViewAdapter(List<OperatingInvestmentModel> operatingInvestmentModels){
        this.operatingInvestmentModels = operatingInvestmentModels;
    }

    @NonNull
    @Override
    public OperatingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view ;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.operating_investment_custom_layout, viewGroup, false);
        OperatingViewHolder operatingViewHolder = new OperatingViewHolder(view);

        return operatingViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull OperatingViewHolder operatingViewHolder, int i) {
        OperatingInvestmentModel operatingInvestmentModel = operatingInvestmentModels.get(i);
        // setText fires the cost watcher, so onTextChanged writes this same string back into the
        // model.
        operatingViewHolder.costEditText.setText(operatingInvestmentModel.getEditTextString());
        operatingViewHolder.costEditText.setHint(operatingInvestmentModel.getEditTextHint());
        // Drops any focus that a recycled row kept from the item it showed earlier.
        operatingViewHolder.costEditText.clearFocus();
        operatingViewHolder.errorTextView.setText(operatingInvestmentModel.getValidationErrorMessage());
        // Each branch sets both the visibility and the border, so a recycled row never keeps the
        // previous item's error state. For example, rebinding a row that showed an error to a
        // valid model hides the label and restores the normal border.
        if(operatingInvestmentModel.getIsValidText()){
            operatingViewHolder.errorTextView.setVisibility(View.GONE);
            operatingViewHolder.costEditText.setBackgroundResource(R.drawable.edit_text_border_normal);
        }
        else{
            operatingViewHolder.errorTextView.setVisibility(View.VISIBLE);
            operatingViewHolder.costEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return operatingInvestmentModels.size();
    }

    /**
     * Returns the shared list itself, so the typed text is read from the models and not from the
     * views.
     */
    public List<OperatingInvestmentModel> getOperatingInvestmentModels() {
        return operatingInvestmentModels;
    }

    /**
     * An inner class, so each holder reaches the adapter's list directly.
     */
    public class OperatingViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.cost_edit_text)
        EditText costEditText;

        @BindView(R.id.cost_error_message)
        TextView errorTextView;
        public OperatingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @OnTextChanged(R.id.cost_edit_text)
        public void onTextChanged(CharSequence s){
            // The setter updates the model at this position, and set then stores that object back
            // at the same index.
            OperatingInvestmentModel model = operatingInvestmentModels.get(getAdapterPosition());
            model.setEditTextString(s.toString());
            operatingInvestmentModels.set(getAdapterPosition(), model);
        }
    }
}
