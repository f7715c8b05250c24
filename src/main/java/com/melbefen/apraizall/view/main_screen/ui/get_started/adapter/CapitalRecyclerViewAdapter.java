/*
 * Shows an editable list of capital investment rows and writes each edit back into the list it was
 * given. onCreateViewHolder inflates a row with a cost field, a quantity field and two error
 * labels. onBindViewHolder copies a model's text, hints, error messages and validity flags into
 * that row. As the user types, the holder's handlers look up the model at the holder's adapter
 * position and store the new text there. The list returned by getCapitalInvestmentModels therefore
 * holds what was typed, because the adapter and its caller share one list that is never copied.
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
import com.melbefen.apraizall.view.main_screen.ui.get_started.model.CapitalInvestmentModel;

import java.util.ArrayList;

public class CapitalRecyclerViewAdapter extends RecyclerView.Adapter<CapitalRecyclerViewAdapter.CapitalViewHolder> {

    /**
     * The list that this adapter's holders read and write.
     */
    ArrayList<CapitalInvestmentModel> capitalInvestmentModels;

    /**
     * Keeps the caller's list reference as is. If its size changes later, the change shows only
     * after the usual RecyclerView notify calls.
     */
    public CapitalRecyclerViewAdapter(ArrayList<CapitalInvestmentModel> capitalInvestmentModels){
        this.capitalInvestmentModels = capitalInvestmentModels;
    }

    @NonNull
    @Override
    public CapitalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view ;
        // attachToRoot is false because RecyclerView adds the row itself, and the parent is passed
        // only so the row's layout params are applied.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.capital_investment_custom_layout, viewGroup, false);
        CapitalViewHolder capitalViewHolder = new CapitalViewHolder(view);

        return capitalViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CapitalViewHolder capitalViewHolder, int i) {
        CapitalInvestmentModel capitalInvestmentModel = capitalInvestmentModels.get(i);
        // setText fires the field's text watcher, so the holder's onTextChanged runs and writes
        // this same string back into the model.
        capitalViewHolder.costEditText.setText(capitalInvestmentModel.getEditTextString());
        capitalViewHolder.costEditText.setHint(capitalInvestmentModel.getEditTextHint());
        // A recycled row may still hold focus from the item it showed before, and clearing it
        // keeps that focus from carrying over to this model.
        capitalViewHolder.costEditText.clearFocus();
        capitalViewHolder.costErrorTextView.setText(capitalInvestmentModel.getValidationErrorMessage());
        capitalViewHolder.quantityEditText.setText(capitalInvestmentModel.getQuantityEditTextString());
        capitalViewHolder.quantityEditText.setHint(capitalInvestmentModel.getQuantityEditTextHint());
        capitalViewHolder.quantityEditText.clearFocus();
        capitalViewHolder.quantityErrorTextView.setText(capitalInvestmentModel.getQuantityValidationErrorMessage());
        // Both branches set visibility and background because a recycled row keeps whatever its
        // previous item left. For example, a row that showed an invalid cost and is then bound to
        // a valid model must hide the label and restore the normal border.
        if(capitalInvestmentModel.getIsValidText()){
            capitalViewHolder.costErrorTextView.setVisibility(View.GONE);
            capitalViewHolder.costEditText.setBackgroundResource(R.drawable.edit_text_border_normal);
        }
        else{
            capitalViewHolder.costErrorTextView.setVisibility(View.VISIBLE);
            capitalViewHolder.costEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        }
        if(capitalInvestmentModel.getIsValidQuantity()){
            capitalViewHolder.quantityErrorTextView.setVisibility(View.GONE);
            capitalViewHolder.quantityEditText.setBackgroundResource(R.drawable.edit_text_border_normal);
        }
        else{
            capitalViewHolder.quantityErrorTextView.setVisibility(View.VISIBLE);
            capitalViewHolder.quantityEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Counts the shared list as it is now, including any rows the caller has added to it.
        return capitalInvestmentModels.size();
    }

    /**
     * Returns the live list rather than a copy, so a caller reads the typed values without
     * touching the views.
     */
    public ArrayList<CapitalInvestmentModel> getCapitalInvestmentModels() {
        return capitalInvestmentModels;
    }

    /**
     * Not static, so each holder reads and writes the enclosing adapter's list directly.
     */
    public class CapitalViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.cost_edit_text)
        EditText costEditText;

        @BindView(R.id.quantity_edit_text)
        EditText quantityEditText;

        @BindView(R.id.cost_error_message)
        TextView costErrorTextView;

        @BindView(R.id.quantity_error_message)
        TextView quantityErrorTextView;
        public CapitalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @OnTextChanged(R.id.cost_edit_text)
        public void onTextChanged(CharSequence s){
            // The setter changes the model that get returned, and the set call then stores that
            // object again at the same index.
            CapitalInvestmentModel model = capitalInvestmentModels.get(getAdapterPosition());
            model.setEditTextString(s.toString());
            capitalInvestmentModels.set(getAdapterPosition(), model);
        }

        /**
         * Follows the same path as onTextChanged, but stores the quantity text instead.
         */
        @OnTextChanged(R.id.quantity_edit_text)
        public void onQuantityTextChanged(CharSequence s){
            CapitalInvestmentModel model = capitalInvestmentModels.get(getAdapterPosition());
            model.setQuantityEditTextString(s.toString());
            capitalInvestmentModels.set(getAdapterPosition(), model);
        }
    }
}
