/*
 * Base activity that keeps a cart-count badge in the toolbar in step with Cart. onCreate registers
 * the activity in Cart's visibilityListeners, and both finish and onDestroy remove it again.
 * onCreateOptionsMenu binds the badge views from the cart menu item's action view and draws the
 * current count, and onResume redraws it. updateCartBadge changes nothing until those views are
 * bound, so calls made before the menu exists have no effect. Tapping the badge goes through
 * onOptionsItemSelected to openCart.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.selbevan.mart.AppController;
import com.selbevan.mart.R;
import com.selbevan.mart.activity.BaseActivity;
import com.selbevan.mart.activity.CartActivity;

import app.cart.Cart;
import app.listeners3.VisibilityListener;

public abstract class CartBadgeActivity extends BaseActivity implements VisibilityListener {
    public TextView cartCountView;
    public ImageView cartIconView;

    /**
     * Draws count into the badge. A count of 0 hides the text and shows the black icon. Counts
     * from 1 to 999 show the number at 10sp, so 5 shows "5". Anything above 999, such as 1200,
     * shows "999+" at 8sp. A negative count takes the non-zero branch and is shown as it is, with
     * the red icon.
     */
    public final void updateCartBadge(int count, boolean animate) {
        if (this.cartCountView != null) {
            if (count == 0) {
                // The check avoids a redundant layout pass.
                if (this.cartCountView.getVisibility() != View.GONE) {
                    this.cartCountView.setVisibility(View.GONE);
                }
                cartIconView.setImageResource(R.drawable.cart_icon_black);
            } else {
                cartIconView.setImageResource(R.drawable.cart_icon_red);
                if (count > 999) {
                    this.cartCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0f);
                    this.cartCountView.setText("999+");
                } else {
                    this.cartCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
                    this.cartCountView.setText(String.valueOf(count));
                }
                if (this.cartCountView.getVisibility() != View.VISIBLE) {
                    this.cartCountView.setVisibility(View.VISIBLE);
                }
                
                // Each animated update loads a fresh scale-in animation and gives it a new
                // BadgeAnimationListener, which clears the animation from the view when it ends.
                if (animate) {
                    Animation rampAnim = AnimationUtils.loadAnimation(this, R.anim.scale_in_anim);
                    rampAnim.setAnimationListener(new BadgeAnimationListener(this));
                    this.cartCountView.startAnimation(rampAnim);
                }
            }
        }
    }

    /**
     * Logs the header cart tap as an analytics event, then opens CartActivity for a result under
     * request code 103.
     */
    public void openCart() {
        Intent intent = new Intent(this, CartActivity.class);
        AppController.getInstance().trackEvent("Order", "Cart icon Clicked from header", "");
        startActivityForResult(intent, 103);
    }

    /**
     * Reads the current item count from Cart and redraws the badge. HomeProductQuantityListener
     * calls this after each quantity change.
     */
    public void refreshCartBadge(boolean animate) {
        int count = Cart.init(this).size();
        updateCartBadge(count, animate);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the removals in finish and onDestroy. The visibility hook is
        // then called once with false.
        Cart.init(this).visibilityListeners.add(this);
        onVisibilityChanged(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar, menu);
        MenuItem cartItem = menu.findItem(R.id.cart_item);
        View actionView = cartItem.getActionView();

        // The views are looked up only while the fields are null, so a later inflation of the menu
        // keeps the views found the first time.
        if (this.cartCountView == null) {
            this.cartCountView = actionView.findViewById(R.id.cart_badge_tv2);
        }
        if (this.cartIconView == null) {
            cartIconView = actionView.findViewById(R.id.cart_badge_iv);
        }

        // The first draw after binding the views is not animated.
        updateCartBadge(Cart.init(this).size(), false);
        // The custom action view swallows clicks, so forward them to the menu item
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartBadgeActivity.this.onOptionsItemSelected(cartItem);
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The cart item opens the cart and is still passed to the superclass, whose return value
        // is used.
        if (item.getItemId() == R.id.cart_item) {
            openCart();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws without animation on every return to the foreground, picking up cart changes
        // made while another screen was in front.
        refreshCartBadge(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void finish() {
        // Removal happens here as well as in onDestroy, so the cart drops the activity as soon
        // as it finishes.
        Cart.init(this).visibilityListeners.remove(this);
        super.finish();
    }

    @Override
    public void onDestroy() {
        Cart.init(this).visibilityListeners.remove(this);
        super.onDestroy();
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }
}
