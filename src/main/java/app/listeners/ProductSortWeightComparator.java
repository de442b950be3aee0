/*
 * Orders products by sort weight, highest first.
 */
package app.listeners;

import com.selbevan.mart.activity.HomeActivity;
import com.selbevan.mart.models.Product;

import java.util.Comparator;

public class ProductSortWeightComparator implements Comparator {
    public ProductSortWeightComparator(HomeActivity homeActivity) {
    }

    @Override
    public int compare(Object o, Object o1) {
        Product p1 = (Product) o;
        Product p2 = (Product) o1;
        // The arguments are swapped for descending order: weights 3 and 5 give 5.compareTo(3) > 0,
        // so 5 sorts first.
        return p2.getSortWeight().compareTo(p1.getSortWeight());
    }
}
