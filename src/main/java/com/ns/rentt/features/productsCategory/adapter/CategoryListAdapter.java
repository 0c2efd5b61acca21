package com.ns.rentt.features.productsCategory.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ns.rentt.R;
import com.ns.rentt.features.otherProduct.view.OtherProductsActivity;
import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;
import com.ns.rentt.features.requiredProductDetails.view.RequiredProductDetailsActivity;

import java.util.ArrayList;

import unnamed.CategoryMain;
import unnamed.Product3;

/**
 * Home and category-tab list of product groups ("newest", "most viewed", ...) and of the wanted
 * requests: each row is the group's title and a horizontal list of its items. Wanted requests use
 * RequiredProductAdapter, products on the home screen OtherProductListAdapter; both end in their
 * own load-more card. Products on a category tab use ProductListAdapter and the row's "more" link,
 * which lists that category.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.CategoryViewHolder> {

    /**
     * The group type (CategoryMain's id) the server gives the wanted requests' row.
     */
    private static final int WANTED_GROUP = 4;
    private final Activity activity;
    private final int source;
    private final ArrayList<CategoryMain> categories = new ArrayList<>();
    /**
     * The screen's category (-1 and "" on the home screen); "more" lists that category.
     */
    private final int categoryId;
    private final String categoryName;

    /**
     * source tags the calling screen (100 home, 200 category tab).
     */
    public CategoryListAdapter(Activity activity, int source, int categoryId, String categoryName) {
        this.activity = activity;
        this.source = source;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public void setCategories(ArrayList<CategoryMain> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
        notifyDataSetChanged();
    }

    /**
     * Applies a favourite change broadcast by another screen to every shown copy of the product.
     * position and categoryId name the row that opened that screen; the id match alone decides.
     */
    public void updateFavorite(int position, int productId, int categoryId, boolean isFavorite) {
        String id = String.valueOf(productId);
        for (int row = 0; row < categories.size(); row++) {
            boolean changed = false;
            for (Product3 product : categories.get(row).getProducts()) {
                if (id.equals(product.getId())) {
                    product.setFavorite(isFavorite);
                    changed = true;
                }
            }
            if (changed)
                notifyItemChanged(row);
        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_new_category_products, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        final CategoryMain category = categories.get(position);
        holder.title.setText(category.getCategoryName());
        boolean wanted = category.getCategoryId() == WANTED_GROUP;
        holder.more.setVisibility(wanted || source == 100 ? View.GONE : View.VISIBLE);

        if (wanted) {
            RequiredProductAdapter requestsAdapter = new RequiredProductAdapter(activity, source, categoryId, categoryName);
            requestsAdapter.setProducts(category.getProducts());
            requestsAdapter.setOnItemClickListener((view, itemPosition, from) -> {
                if (itemPosition != RecyclerView.NO_POSITION)
                    activity.startActivity(RequiredProductDetailsActivity.createIntent(activity,
                            Integer.parseInt(requestsAdapter.getItem(itemPosition).getId()), 0));
            });
            holder.products.setAdapter(requestsAdapter);
        } else if (source == 100) {
            OtherProductListAdapter productsAdapter = new OtherProductListAdapter(activity, category.getCategoryId());
            productsAdapter.replaceItems(category.getProducts(), true);
            productsAdapter.setListener((view, itemPosition, rowCategoryId) -> openProduct(category, itemPosition, rowCategoryId));
            holder.products.setAdapter(productsAdapter);
        } else {
            ProductListAdapter productsAdapter = new ProductListAdapter(activity, category.getCategoryId());
            // The group's products keep their row as their page; only the first row shows ratings.
            productsAdapter.setItemsForPage(position + 1, category.getProducts());
            productsAdapter.setListener((view, itemPosition, rowCategoryId) -> openProduct(category, itemPosition, rowCategoryId));
            holder.products.setAdapter(productsAdapter);
        }
    }

    private void openProduct(CategoryMain category, int itemPosition, int rowCategoryId) {
        if (itemPosition == RecyclerView.NO_POSITION)
            return;
        int productId = Integer.parseInt(category.getProducts().get(itemPosition).getId());
        activity.startActivity(ProductDetailsActivity.newIntentWithIds(activity, productId, rowCategoryId, itemPosition, 0));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView more;
        RecyclerView products;

        CategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvCategory);
            more = itemView.findViewById(R.id.loadMore);
            products = itemView.findViewById(R.id.recyclerView);
            products.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            products.setNestedScrollingEnabled(false);
            more.setOnClickListener(v -> activity.startActivity(
                    OtherProductsActivity.createIntent(activity, 1, categoryId, categoryName)));
        }
    }
}
