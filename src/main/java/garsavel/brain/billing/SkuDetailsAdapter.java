/*
 * Feeds a RecyclerView with product rows, inflating one sku_details_row per AugmentedSkuDetails. A
 * subclass supplies onItemClicked. submitList swaps in a whole new list and redraws every row,
 * while refresh redraws after items in the same list have changed. Each bind fills the three texts
 * and enables the row only when the item's canPurchase is true.
 */
package garsavel.brain.billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garsavel.brain.R;
import garsavel.brain.billing.repository.localdb.AugmentedSkuDetails;

/**
 * Rows of products with title, price and description; a row can be tapped while its item can be
 * bought.
 */
public abstract class SkuDetailsAdapter extends RecyclerView.Adapter<SkuDetailsAdapter.SkuDetailsViewHolder> {
    private List<AugmentedSkuDetails> items = new ArrayList<>();

    public abstract void onItemClicked(AugmentedSkuDetails item);

    public List<AugmentedSkuDetails> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list appear after refresh. The
     * list must not be null, since getItemCount reads its size.
     */
    public void submitList(List<AugmentedSkuDetails> list) {
        items = list;
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SkuDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SkuDetailsViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sku_details_row, parent, false));
    }

    @Override
    public void onBindViewHolder(SkuDetailsViewHolder holder, int position) {
        AugmentedSkuDetails item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.price.setText(item.getPrice());
        holder.description.setText(item.getDescription());
        // A disabled view performs no click, so a product that can't be bought is listed but can't
        // be tapped. The listener is set again on every bind because holders are reused for other
        // positions.
        holder.itemView.setEnabled(item.isCanPurchase());
        holder.itemView.setOnClickListener(v -> onItemClicked(item));
    }

    static class SkuDetailsViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView description;

        SkuDetailsViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.sku_title);
            price = itemView.findViewById(R.id.sku_price);
            description = itemView.findViewById(R.id.sku_description);
        }
    }
}
