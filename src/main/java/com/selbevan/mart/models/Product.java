package com.selbevan.mart.models;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import app.cart.Purchasable;
import app.session.AppUtils;

/**
 * Cart item model filled from JSON through Gson; equality and hashing use only the id, so two
 * instances with the same id count as one in sets and maps.
 */
public class Product implements Purchasable, Serializable {

	/**
	 * Fixed serial version so instances serialized into bundles or intents stay readable while the
	 * field set stays compatible.
	 */
	private static final long serialVersionUID = -4073256626483275668L;

	/**
	 * The lowercase keys are returned by toString, so code that compares against the string state
	 * must use these exact keys.
	 */
	public enum PRODUCT_STATE {
		NORMAL("normal"),
		WITH_DEAL("with_deal"),
		WITH_NEW_QUANTITY("with_new_quantity"),
		WITH_NEW_QUANTITY_AND_DEAL("with_new_quantity_and_deal"),
		WITH_FLASH_DEAL("with_flash_deal"),
		WITH_NEW_QUANTITY_AND_FLASH_DEAL("with_new_quantity_and_flash_deal");

		private String key;

		PRODUCT_STATE(String key) {
			this.key = key;
		}

		@Override
		public String toString() {
			return key;
		}
	}

	private boolean isActive;

	/**
	 * Accepts either "id" or "product_id"; the custom deserializer below makes "product_id" win
	 * when both are present.
	 */
	@SerializedName(alternate = { "product_id" }, value = "id")
	private int id;

	@SerializedName("name")
	private String name;

	@SerializedName("name_ur")
	private String urduName;

	/**
	 * Accepts either "price" or "vendor_price" as the same value.
	 */
	@SerializedName(alternate = { "vendor_price" }, value = "price")
	private double price;

	@SerializedName("new_price")
	private double newPrice;

	@SerializedName("old_subtotal")
	private double oldSubTotal;

	@SerializedName("new_deal_price")
	private double newDealPrice;

	@SerializedName("old_deal_price")
	private double oldDealPrice;

	@SerializedName("old_deal_subtotal")
	private double oldDealSubTotal;

	@SerializedName("desc")
	private String description;

	@SerializedName("desc_article")
	private String descArticle;

	@SerializedName("image")
	private String image;

	@SerializedName("image_v2")
	private String imageV2;

	@SerializedName("all_images")
	private ArrayList<String> imagesList;

	@SerializedName("quantity")
	private int quantity;

	@SerializedName("vendor_id")
	private int vendorId;

	@SerializedName("vendor_product_id")
	private String vendorProductId;

	public String getVendorProductId() {
		return vendorProductId;
	}

	public void setVendorProductId(String vendorProductId) {
		this.vendorProductId = vendorProductId;
	}

	private String productComments;

	@SerializedName("category_name")
	private String categoryName;

	@SerializedName("category_id")
	private int catId;

	@SerializedName("order_item_id")
	private int orderItemId;

	@SerializedName("new_quantity")
	private double newQuantity;

	@SerializedName("max_purchase_limit")
	private int maxPurchaseLimit;

	@SerializedName("unit")
	private String unit;

	@SerializedName("new_unit")
	private String newUnit;

	@SerializedName("shopper_quantity")
	private double shopperQuantity;

	@SerializedName("is_current_vendor")
	private Boolean isCurrentVendor;

	@SerializedName("availability")
	private String avialability;

	@SerializedName("state")
	private String state;

	@SerializedName("category_desc")
	private String categoryDesc;

	@SerializedName("you_save")
	private double savedAmount;

	@SerializedName("is_deal")
	private int isDeal;

	@SerializedName("deal_percentage")
	private double dealPercentage;

	@SerializedName("deal_title")
	private String dealTitle;

	@SerializedName("video_url")
	private String videoUrl;

	@SerializedName("is_cancelled")
	private int isCancelled;

	@SerializedName("flash_deal")
	private FlashDeal flashDeal;

	@SerializedName("deal_expiry")
	private String dealExpiry;

	@SerializedName("new_flash_deal_price")
	private double newFlashDealPrice;

	@SerializedName("old_flash_deal_subtotal")
	private double oldFlashDealSubTotal;

	@SerializedName("old_flash_deal_price")
	private double oldFlashDealPrice;

	@SerializedName("weight")
	private double weight;

	@SerializedName("is_promo_blocked")
	private int isPromoBlocked;

	/**
	 * Boxed and preset to zero, so a payload without "sort_weight" keeps zero; an explicit JSON
	 * null would still leave it null.
	 */
	@SerializedName("sort_weight")
	private Double SortWeight = 0D;

	/**
	 * Minus one is the marker for a status not sent by the server, so it can be told apart from a
	 * real zero.
	 */
	@SerializedName("vendor_status")
	private int vendor_status = -1;

	/**
	 * Minus one means the payload carried no reminder flag, unlike zero, which means no reminder.
	 */
	@SerializedName("reminder_exists")
	private int reminderExist = -1;

	private Boolean isSimiliarProductVisible;

	private Boolean isTemporaryClosed;

	private Boolean isAlreadyOpenRecommandtion;

	/**
	 * Gson builds this class through the no-arg constructor, so these defaults survive for any key
	 * the JSON leaves out.
	 */
	public Product() {
		isSimiliarProductVisible = false;
		isTemporaryClosed = false;
		isAlreadyOpenRecommandtion = false;
		placementContext = "";

		// Gives id and catId minus one, and the strings and image list empty values rather than
		// null, before any JSON is applied.
		setEmptyValues();
	}

	public int getOrderItemId() {
		return orderItemId;
	}

	public void setOrderItemId(int orderItemId) {
		this.orderItemId = orderItemId;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return price
	 */
	public double getPrice() {
		return price;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param unit the unit to set
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * @return the descArticle
	 */
	public String getDescArticle() {
		return descArticle;
	}

	/**
	 * @param desArticle the descArticle to set
	 */
	public void setDescArticle(String desArticle) {
		this.descArticle = desArticle;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the image
	 */
	public String getImage() {
		return image;
	}

	/**
	 * @return the image v2
	 */
	public String getImageV2() {
		return imageV2;
	}

	/**
	 * @return the quantiy
	 */
	@Override
	public int getQuantity() {
		return quantity;
	}

	/**
	 * @return the unit
	 */
	public String getUnit() {
		return unit;
	}

	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * @param categoryName the categoryName to set
	 */
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * @return the newQuantity
	 */
	public double getNewQuantity() {
		return newQuantity;
	}

	/**
	 * @return the newPrice
	 */
	public double getNewPrice() {
		return newPrice;
	}

	/**
	 * @return the newUnit
	 */
	public String getNewUnit() {
		return newUnit;
	}

	/**
	 * @return the shopperQuantity
	 */
	public double getShopperQuantity() {
		return shopperQuantity;
	}

	/**
	 * @return the newDealPrice
	 */
	public double getNewDealPrice() {
		return newDealPrice;
	}

	/**
	 * @return the vendorId
	 */
	public int getVendorId() {
		return vendorId;
	}

	/**
	 * @param vendorId the vendorId to set
	 */
	public void setVendorId(int vendorId) {
		this.vendorId = vendorId;
	}

	/**
	 * @return the catId
	 */
	public int getCatId() {
		return catId;
	}

	/**
	 * @param catId the catId to set
	 */
	public void setCatId(int catId) {
		this.catId = catId;
	}

	/**
	 * @return the imagesList
	 */
	public ArrayList<String> getImagesList() {
		return imagesList;
	}

	/**
	 * The analytics id is built from the vendor id and the product id, so the same product sold by
	 * two vendors is reported as two items.
	 */
	public Bundle getFirebaseAnalyticsBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("item_id", AppUtils.getInstance().createRangeList(vendorId, id).toString());
		bundle.putString("item_name", name);
		bundle.putString("item_category", categoryName);
		bundle.putLong("quantity", quantity);

		// Only an isDeal of exactly 1 counts as a deal; the reported price is then the discounted
		// one and the list price goes under "old_price".
		if (isDeal == 1) {
			bundle.putDouble("price", AppUtils.getInstance().calculateDiscountedPrice(price, dealPercentage));
			bundle.putDouble("old_price", price);
			bundle.putDouble("deal_percentage", dealPercentage);
		} else
			bundle.putDouble("price", price);

		return bundle;
	}

	/**
	 * Resets only the core fields; deal, vendor and flag fields keep their current values.
	 */
	public void setEmptyValues() {
		id = -1;
		name = "";
		price = 0;
		description = "";
		quantity = 0;
		catId = -1;
		unit = "";
		image = "";
		imagesList = new ArrayList<>();
	}

	/**
	 * @param isCurrentVendor the isCurrentVendor to set
	 */
	public void setCurrentVendor(Boolean isCurrentVendor) {
		this.isCurrentVendor = isCurrentVendor;
	}

	/**
	 * @return the isCurrentVendor set
	 */

	public Boolean getCurrentVendor() {
		return isCurrentVendor;
	}

	/**
	 * Hashing on id alone matches equals; products still at the default id of minus one all fall
	 * into one bucket and compare equal.
	 */
	@Override
	public int hashCode() {
		return id;
	}

	/**
	 * Products are equal when their ids match.
	 */
	@Override
	public boolean equals(Object aThat) {
		if (this == aThat)
			return true;
		// Compares exact classes, so a subclass instance is never equal to a plain Product with
		// the same id.
		if (aThat == null || getClass() != aThat.getClass())
			return false;
		Product product = (Product) aThat;
		if (this.id != product.id)
			return false;

		return true;
	}

	/**
	 * @return the avialability
	 */
	public String getAvialability() {
		return avialability;
	}

	/**
	 * @return the state
	 */
	public String getState() {
		return state;
	}

	/**
	 * @param avialability the avialability to set
	 */
	public void setAvialability(String avialability) {
		this.avialability = avialability;
	}

	/**
	 * @param state the state to set
	 */
	public void setState(String state) {
		this.state = state;
	}

	/**
	 * The discount rule matches the analytics bundle above: only an isDeal of 1 reports the
	 * discounted price.
	 */
	public com.google.android.gms.analytics.ecommerce.Product getGAProduct() {
		com.google.android.gms.analytics.ecommerce.Product l_ProductParams = new com.google.android.gms.analytics.ecommerce.Product();
		l_ProductParams.setId(AppUtils.getInstance().createRangeList(vendorId, id).toString());
		l_ProductParams.setName(name);
		l_ProductParams.setCategory(categoryName);
		l_ProductParams.setBrand(description);
		// With isDeal set to 1 the reported price is the discounted price, not the list price.
		l_ProductParams.setPrice((isDeal == 1) ? AppUtils.getInstance().calculateDiscountedPrice(price, dealPercentage) : price);
		l_ProductParams.setQuantity(quantity);
		l_ProductParams.setVariant(unit);
		l_ProductParams.setPosition(1);
		l_ProductParams.setCustomDimension(1, "Member");
		return l_ProductParams;
	}

	/**
	 * @return the categoryDesc
	 */
	public String getCategoryDesc() {
		return categoryDesc;
	}

	/**
	 * @param categoryDesc the categoryDesc to set
	 */
	public void setCategoryDesc(String categoryDesc) {
		this.categoryDesc = categoryDesc;
	}

	/**
	 * @return the saved price
	 */
	public double getSavedAmount() {
		return savedAmount;
	}

	/**
	 * @param savedAmount the saved amount
	 */
	public void setSavedAmount(double savedAmount) {
		this.savedAmount = savedAmount;
	}

	/**
	 * @param quantity the quantity to set
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * @return the isDeal
	 */
	public int getIsDeal() {
		return isDeal;
	}

	/**
	 * @return the maxPurchaseLimit
	 */
	public int getMaxPurchaseLimit() {
		return maxPurchaseLimit;
	}

	/**
	 * @param maxPurchaseLimit the maxPurchaseLimit to set
	 */
	public void setMaxPurchaseLimit(int maxPurchaseLimit) {
		this.maxPurchaseLimit = maxPurchaseLimit;
	}

	/**
	 * @param isDeal the isDeal to set
	 */
	public void setIsDeal(int isDeal) {
		this.isDeal = isDeal;
	}

	/**
	 * @return the dealPercentage
	 */
	public double getDealPercentage() {
		return dealPercentage;
	}

	/**
	 * @param dealPercentage the dealPercentage to set
	 */
	public void setDealPercentage(double dealPercentage) {
		this.dealPercentage = dealPercentage;
	}

	/**
	 * @param newUnit the newUnit to set
	 */
	public void setNewUnit(String newUnit) {
		this.newUnit = newUnit;
	}

	/**
	 * @param shopperQuantity the shopperQuantity to set
	 */
	public void setShopperQuantity(double shopperQuantity) {
		this.shopperQuantity = shopperQuantity;
	}

	/**
	 * @param newQuantity the newQuantity to set
	 */
	public void setNewQuantity(double newQuantity) {
		this.newQuantity = newQuantity;
	}

	/**
	 * @param newPrice the newPrice to set
	 */
	public void setNewPrice(double newPrice) {
		this.newPrice = newPrice;
	}

	/**
	 * @return the isActive
	 */
	public boolean isActive() {
		return isActive;
	}

	/**
	 * @param isActive the isActive to set
	 */
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}

	/**
	 * @return the dealTitle
	 */
	public String getDealTitle() {
		return dealTitle;
	}

	/**
	 * @return the is_cancelled
	 */
	public int getIsCancelled() {
		return isCancelled;
	}

	public void setIsCancelled(int isCancelled) {
		this.isCancelled = isCancelled;
	}

	/**
	 * @param newDealPrice the newDealPrice to set
	 */
	public void setNewDealPrice(double newDealPrice) {
		this.newDealPrice = newDealPrice;
	}

	/**
	 * @return the oldDealPrice
	 */
	public double getOldDealPrice() {
		return oldDealPrice;
	}

	/**
	 * @return the productComments
	 */
	public String getProductComments() {
		return productComments;
	}

	/**
	 * @param productComments the productComments to set
	 */
	public void setProductComments(String productComments) {
		this.productComments = productComments;
	}

	/**
	 * @param oldDealPrice the oldDealPrice to set
	 */
	public void setOldDealPrice(double oldDealPrice) {
		this.oldDealPrice = oldDealPrice;
	}

	/**
	 * @return the oldDealSubTotal
	 */
	public double getOldDealSubTotal() {
		return oldDealSubTotal;
	}

	/**
	 * @param oldDealSubTotal the oldDealSubTotal to set
	 */
	public void setOldDealSubTotal(double oldDealSubTotal) {
		this.oldDealSubTotal = oldDealSubTotal;
	}

	/**
	 * @param oldSubTotal the oldSubTotal to set
	 */
	public void setOldSubTotal(double oldSubTotal) {
		this.oldSubTotal = oldSubTotal;
	}

	/**
	 * @param imagesList the imagesList to set
	 */
	public void setImagesList(ArrayList<String> imagesList) {
		this.imagesList = imagesList;
	}

	/**
	 * @return the oldSubTotal
	 */
	public double getOldSubTotal() {
		return oldSubTotal;
	}

	/**
	 * @param image the image to set
	 */
	public void setImage(String image) {
		this.image = image;
	}

	/**
	 * @param imageV2 the image to set
	 */
	public void setImageV2(String imageV2) {
		this.imageV2 = imageV2;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param url the Video url to set
	 */
	public void setVideoUrl(String url) {
		this.videoUrl = url;
	}

	/**
	 * @return the Video url
	 */
	public String getVideoUrl() {
		return videoUrl;
	}

	/**
	 * set promoBlocked Flag
	 */
	public void setPromoBlocked(int promoBlocked) {
		isPromoBlocked = promoBlocked;
	}

	/**
	 * Get promo Blocked flag
	 */
	public int getPromoBlocked() {
		return isPromoBlocked;
	}

	/**
	 * get FlashDeal from product
	 */
	public FlashDeal getFlashDeal() {
		return flashDeal;
	}

	/**
	 * set FlashDeal to product
	 */
	public void setFlashDeal(FlashDeal flashDeal) {
		this.flashDeal = flashDeal;
	}

	/**
	 * @param dealTitle the dealTitle to set
	 */
	public void setDealTitle(String dealTitle) {
		this.dealTitle = dealTitle;
	}

	private String placementContext;

	@Override
	public String getPlacementContext() {
		return placementContext;
	}

	public void setPlacementContext(String placementContext) {
		this.placementContext = placementContext;
	}

	public Boolean getSimiliarProductVisible() {
		return isSimiliarProductVisible;
	}

	public void setSimiliarProductVisible(Boolean similiarProductVisible) {
		isSimiliarProductVisible = similiarProductVisible;
	}

	public Boolean getTemporaryClosed() {
		return isTemporaryClosed;
	}

	public void setTemporaryClosed(Boolean temporaryClosed) {
		isTemporaryClosed = temporaryClosed;
	}

	public Boolean getAlreadyOpenRecommandtion() {
		return isAlreadyOpenRecommandtion;
	}

	public void setAlreadyOpenRecommandtion(Boolean alreadyOpenRecommandtion) {
		isAlreadyOpenRecommandtion = alreadyOpenRecommandtion;
	}

	public void setDealExpiry(String dealExpiry) {
		this.dealExpiry = dealExpiry;
	}

	public void setNewFlashDealPrice(double newFlashDealPrice) {
		this.newFlashDealPrice = newFlashDealPrice;
	}

	public void setOldFlashDealSubTotal(double oldFlashDealSubTotal) {
		this.oldFlashDealSubTotal = oldFlashDealSubTotal;
	}

	public void setOldFlashDealPrice(double oldFlashDealPrice) {
		this.oldFlashDealPrice = oldFlashDealPrice;
	}

	public String getDealExpiry() {
		return dealExpiry;
	}

	public double getNewFlashDealPrice() {
		return newFlashDealPrice;
	}

	public double getOldFlashDealSubTotal() {
		return oldFlashDealSubTotal;
	}

	public double getOldFlashDealPrice() {
		return oldFlashDealPrice;
	}

	public double getWeight() {
		return weight;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public void setSortWeight(Double sortWeight) {
		SortWeight = sortWeight;
	}

	public Double getSortWeight() {
		return SortWeight;
	}

	public void setVendor_status(int vendor_status) {
		this.vendor_status = vendor_status;
	}

	public int getVendor_status() {
		return vendor_status;
	}

	public int getReminderExist() {
		return reminderExist;
	}

	public void setReminderExist(int reminderExist) {
		this.reminderExist = reminderExist;
	}

	/**
	 * Gives a Gson that sends Product through ProductDeserializer; use it whenever the payload may
	 * carry "product_id".
	 */
	public static Gson getGsonBuilder() {
		GsonBuilder l_gsonBuilder = new GsonBuilder();
		ProductDeserializer l_productDeserilizer = new ProductDeserializer();
		l_gsonBuilder.registerTypeAdapter(Product.class, l_productDeserilizer);
		Gson l_gson = l_gsonBuilder.create();
		return l_gson;
	}

	public static class ProductDeserializer implements JsonDeserializer<Product> {
		@Override
		public Product deserialize(JsonElement jsonElement, Type type,
								   JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {

			Product product;
			// A fresh Gson is used here on purpose; passing the context back in would reach this
			// deserializer again and recurse without end.
			product = new Gson().fromJson(jsonElement, Product.class);

			boolean isExists = false;

			// Assumes the element is a JSON object; an array or a primitive makes this throw.
			JsonObject l_jsonObject = jsonElement.getAsJsonObject();
			isExists = l_jsonObject.has("product_id");

			// "product_id", when present, overrides the id read from "id"
			if (isExists) {
				// A null or non-numeric "product_id" fails here instead of being skipped.
				product.setId(l_jsonObject.get("product_id").getAsInt());
			}

			return product;

		}
	}

	public String getUrduName() {
		return urduName;
	}

	public void setUrduName(String urduName) {
		this.urduName = urduName;
	}

}
