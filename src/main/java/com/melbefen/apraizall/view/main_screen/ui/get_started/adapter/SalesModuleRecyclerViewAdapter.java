/*
 * Shows a list of sales product rows, each with a product number, a name field, a value field and
 * an error label for each field. onBindViewHolder copies a model's number, name and value into the
 * row and uses its two validity flags to show or hide each error label and choose each field's
 * border. As the user types, the holder's handlers store the new name or value into the model at
 * the holder's adapter position. The caller reads those edits through getSalesModuleModels, which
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
import com.melbefen.apraizall.view.main_screen.ui.get_started.model.SalesModuleModel;

import java.util.ArrayList;

public class SalesModuleRecyclerViewAdapter extends RecyclerView.Adapter<SalesModuleRecyclerViewAdapter.SalesModuleViewHolder> {

    /**
     * The list that this adapter's holders read and write.
     */
    ArrayList<SalesModuleModel> salesModuleModels;

    /**
     * Keeps the caller's list reference without copying it, so edits made here are visible to
     * whoever holds the list.
     */
    public SalesModuleRecyclerViewAdapter(ArrayList<SalesModuleModel> salesModuleModels){
        this.salesModuleModels = salesModuleModels;
    }

    @NonNull
    @Override
    public SalesModuleViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view ;
        // attachToRoot is false because RecyclerView attaches the row; the parent is passed only
        // for layout params.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.sales_module_custom_layout, viewGroup, false);
        SalesModuleViewHolder salesModuleViewHolder = new SalesModuleViewHolder(view);

        return salesModuleViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SalesModuleViewHolder salesModuleViewHolder, int i) {
        SalesModuleModel salesModuleModel = salesModuleModels.get(i);
        // The product number is shown only, and no handler writes it back to the model.
        salesModuleViewHolder.productNumberTextView.setText(salesModuleModel.getProductId());
        // setText fires the name watcher, so onProductNameTextChanged runs and stores this same
        // name in the model.
        salesModuleViewHolder.productNameEditText.setText(salesModuleModel.getProductName());
        salesModuleViewHolder.productNameEditText.clearFocus();
        // setText likewise fires the value watcher, which writes this value back into the model.
        salesModuleViewHolder.productValueEditText.setText(salesModuleModel.getProductSalesValue());
        salesModuleViewHolder.productValueEditText.clearFocus();
        // Only visibility and border change here, and this adapter never sets the error labels'
        // text. Both branches set both values, because a recycled row keeps the previous item's
        // state otherwise.
        if(salesModuleModel.getProductNameIsValid()){
            salesModuleViewHolder.productNameErrorMessage.setVisibility(View.GONE);
            salesModuleViewHolder.productNameEditText.setBackgroundResource(R.drawable.edit_text_border_normal);
        }
        else{
            salesModuleViewHolder.productNameErrorMessage.setVisibility(View.VISIBLE);
            salesModuleViewHolder.productNameEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        }
        // Same rule for the value field. For example, a model with a valid name but an invalid
        // value shows only the value label and red-borders only the value field.
        if(salesModuleModel.getProductSalesValueIsValid()){
            salesModuleViewHolder.productValueErrorMessage.setVisibility(View.GONE);
            salesModuleViewHolder.productValueEditText.setBackgroundResource(R.drawable.edit_text_border_normal);
        }
        else{
            salesModuleViewHolder.productValueErrorMessage.setVisibility(View.VISIBLE);
            salesModuleViewHolder.productValueEditText.setBackgroundResource(R.drawable.edit_text_border_onerror);
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Counts the shared list at this moment, so rows the caller adds appear after RecyclerView
        // is notified.
        return salesModuleModels.size();
    }

    /**
     * Returns the live list, so the caller reads the typed names and values straight from the
     * models.
     */
    public ArrayList<SalesModuleModel> getSalesModuleModels() {
        return salesModuleModels;
    }

    /**
     * An inner class, so each holder writes into the enclosing adapter's list.
     */
    public class SalesModuleViewHolder extends  RecyclerView.ViewHolder{

        @BindView(R.id.product_number_text_view)
        TextView productNumberTextView;

        @BindView(R.id.product_name_edit_text)
        EditText productNameEditText;

        @BindView(R.id.product_value_edit_text)
        EditText productValueEditText;

        @BindView(R.id.product_name_error_message)
        TextView productNameErrorMessage;

        @BindView(R.id.product_value_error_message)
        TextView productValueErrorMessage;
        public SalesModuleViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        @OnTextChanged(R.id.product_name_edit_text)
        public void onProductNameTextChanged(CharSequence s){
            // The setter changes the model that get returned, and set then puts that object back
            // at the same index.
            SalesModuleModel model = salesModuleModels.get(getAdapterPosition());
            model.setProductName(s.toString());
            salesModuleModels.set(getAdapterPosition(), model);
        }

        @OnTextChanged(R.id.product_value_edit_text)
        public void onProductValueTextChanged(CharSequence s){
            // Follows the same path as the name handler, but stores the sales value text.
            SalesModuleModel model = salesModuleModels.get(getAdapterPosition());
            model.setProductSalesValue(s.toString());
            salesModuleModels.set(getAdapterPosition(), model);
        }
    }
}
