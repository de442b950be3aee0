/*
 * Gson type token that captures List<Integer> at runtime, so a JSON array deserializes into
 * integers.
 */
package app.listeners;

import com.selbevan.mart.activity.CartActivity;

import java.util.List;

public class CartIdListTypeToken
  extends com.google.gson.reflect.TypeToken<List<Integer>>
{
  public CartIdListTypeToken(CartActivity activity) {}
}
