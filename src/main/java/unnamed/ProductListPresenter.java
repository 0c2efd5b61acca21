/*
 * Loads the listing products from the prefs service into a list screen, opens a product's details
 * and toggles a product choice once the user confirms it in a dialog. A confirmation flows from
 * confirmChoice through showConfirmDialog to submitChoice. That call sends the product id as an
 * int and reports the new state with its list position, so the screen can refresh that row.
 * Failures with code -15 or -20 show a dialog whose OK logs out and goes to the splash or login
 * screen; other failures reach showError. Every server callback checks the view for null first.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ns.rentt.features.productDetails.view.ProductDetailsActivity;

import java.util.ArrayList;

public class ProductListPresenter
{
    private AppCompatActivity activity;
    private ProductListView view;

    public ProductListPresenter(AppCompatActivity activity, ProductListView view)
    {
        this.activity = activity;
        this.view = view;
    }

    /**
     * The local View shadows the view field here; the Yes button leads to submitChoice, which uses
     * the field. Button text sizes are set after show() because the dialog's buttons exist only
     * once it is shown.
     */
    private void showConfirmDialog(String productId, int position)
    {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_login_required_dialog, null);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.alert);
        ((TextView) view.findViewById(R.id.tvMessage)).setText(R.string.message_favorite_confirm);
        AlertDialog dialog = new AlertDialog.Builder(
            new ContextThemeWrapper(activity, R.style.AlertDialogTheme))
            .setView(view)
            .setNegativeButton(R.string.no, (dialog1, which) -> dialog1.dismiss())
            .setPositiveButton(R.string.yes, (dialog1, which) -> submitChoice(productId, position))
            .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(18.0f);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(18.0f);
    }

    /**
     * productId must be a decimal integer string, because Integer.parseInt throws
     * NumberFormatException before any request is sent. position is passed through unchanged so
     * the view can update that row.
     */
    private void submitChoice(String productId, int position)
    {
        ServiceLocator.getInstance()
            .getPrefs()
            .checkItem(Integer.parseInt(productId), new DataCallback<Boolean>()
            {
                @Override
                public void onSuccess(Boolean isFavorite)
                {
                    if (view != null)
                        view.onChoiceChanged(isFavorite, position);
                }

                @Override
                public void onFailure(String errorMessage, int errorCode)
                {
                    if (view != null)
                    {
                        if (errorCode == -15)
                        {
                            DialogHelper.showMessageDialog(
                                activity,
                                R.string.alert,
                                errorMessage,
                                R.string.button_ok,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToSplash(activity);
                                });
                        } else if (errorCode == -20)
                        {
                            DialogHelper.showMessageDialog(
                                activity,
                                R.string.alert,
                                errorMessage,
                                R.string.button_ok, (
                                    dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToLogin(activity);
                                });
                        } else
                        {
                            view.showError(errorMessage);
                        }
                    }
                }
            });
    }

    /**
     * While the view is attached, the loading state ends on both success and failure. An empty
     * list shows the empty state instead of an empty list.
     */
    public void loadProducts()
    {
        if (view != null)
            view.showLoading();

        ServiceLocator.getInstance()
            .getPrefs()
            .getListingItems(new DataCallback<ArrayList<Product3>>()
            {
                @Override
                public void onFailure(String errorMessage, int errorCode)
                {
                    if (view != null)
                    {
                        view.hideLoading();

                        if (errorCode == -15)
                        {
                            DialogHelper.showMessageDialog(
                                activity,
                                R.string.alert,
                                errorMessage,
                                R.string.button_ok,
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToSplash(activity);
                                });
                        } else if (errorCode == -20)
                        {
                            DialogHelper.showMessageDialog(
                                activity,
                                R.string.alert,
                                errorMessage,
                                R.string.button_ok, (
                                    dialog, which) -> {
                                    dialog.dismiss();
                                    AppUtils.logout(activity);
                                    AppUtils.goToLogin(activity);
                                });
                        } else
                        {
                            view.showError(errorMessage);
                        }
                    }
                }

                @Override
                public void onSuccess(ArrayList<Product3> products)
                {
                    if (view != null)
                    {
                        view.hideLoading();
                        if (products.isEmpty())
                            view.showEmpty();
                        else
                            view.showProducts(products);
                    }
                }
            });
    }

    /**
     * id must parse as an int; the remaining three arguments are fixed at -1, -1 and 0.
     */
    public void openProductDetails(String id)
    {
        activity.startActivity(
            ProductDetailsActivity.newIntentWithIds(
                activity,
                Integer.parseInt(id),
                -1,
                -1,
                0));
    }

    /**
     * Nothing is sent until the user taps Yes; No only closes the dialog.
     */
    public void confirmChoice(String productId, int position)
    {
        showConfirmDialog(productId, position);
    }
}
