/*
 * Gson type token for List<Category>. The UserPrefs argument is ignored.
 */
package app.session;

import com.selbevan.mart.models.Category;

import java.util.List;

public class CategoryListType extends com.google.gson.reflect.TypeToken<List<Category>> {
    public CategoryListType(UserPrefs userPrefs) {
    }
}
