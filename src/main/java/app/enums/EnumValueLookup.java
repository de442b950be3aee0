/*
 * Maps small integer codes to names, flags, paths and other values, and builds cached arrays of
 * those codes. Each code is a 1-based position: 1 is the first constant and 0 means no value, so
 * most lookups throw NullPointerException for 0. The get...Values methods fill static caches
 * lazily under the class lock. The public ...Values methods return clones of those caches. The
 * parse... methods turn a name string back into its code. getZeroIndex and requireNonZero hold the
 * shared rule that 0 is rejected and that every other code is shifted down by one before being
 * used as an index.
 */
package app.enums;

import android.graphics.Paint;

import com.facebook.FacebookSdk;

import java.util.Objects;

public class EnumValueLookup {

    /**
     * Each cache field stays null until its synchronized get...Values method first runs, and from
     * then on it holds the array that generateArray built. The fields are public and non-final, so
     * any direct write to them replaces the array that later callers receive.
     */
    public static int[] inAppActionUrlTypeCache;
    public static int[] branchStandardEventCache;

    public static int[] skinCache;
    public static int[] polystarTypeCache;
    public static int[] schemaTypeCache;
    public static int[] contentIndexModeCache;

    public static int[] matteTypeCache;
    public static int[] lineCapTypeCache;
    public static int[] lineJoinTypeCache;

    public static int[] productCategoryCache;
    public static int[] contentConditionCache;

    public static int[] jsonFeatureCache;
    public static int[] lottieCacheStrategyCache;

    public static int[] branchContentSchemaCache;
    public static int[] tintCache;

    /**
     * Holds 12 entries, 1 through 12. featureFromCode relies on that count when it indexes the
     * array.
     */
    public static int[] featureCache;

    // 1 when the first variant is not 2, 3 when both variants are 2, otherwise 2
    public static int getUploadState(int primaryVariant, int secondaryVariant) {
        boolean primaryEnabled = primaryVariant == 2;
        boolean secondaryEnabled = secondaryVariant == 2;
        // When primaryVariant is not 2, secondaryVariant is never looked at. Worked cases: (1, 2)
        // gives 1, (2, 5) gives 2 and (2, 2) gives 3.
        if(!primaryEnabled) {
            return 1;
        }
        if(secondaryEnabled) {
            return 3;
        }
        return 2;
    }

    /**
     * Returns a clone, so a caller that writes into the result cannot change the cached array
     * shared by every later call. The same clone pattern is used by every ...Values accessor
     * below.
     */
    public static int[] lottieCacheStrategyValues() {
        return getLottieCacheStrategyValues().clone();
    }

    public static int[] polystarTypeValues() {
        return getPolystarTypeValues().clone();
    }

    public static int[] lineCapTypeValues() {
        return getLineCapTypeValues().clone();
    }

    public static int[] lineJoinTypeValues() {
        return getLineJoinTypeValues().clone();
    }

    public static int[] matteTypeValues() {
        return getMatteTypeValues().clone();
    }

    /**
     * The name is matched by parseResponseType. A null name throws NullPointerException, and an
     * unknown name throws IllegalArgumentException.
     */
    public static int responseTypeValueOf(String name) {
        return parseResponseType(name);
    }

    public static int loginTypeValueOf(String name) {
        return parseLoginType(name);
    }

    public static int[] skinValues() {
        return getSkinValues().clone();
    }

    public static int[] tintValues() {
        return getTintValues().clone();
    }

    public static int actionTypeValueOf(String name) {
        return parseActionType(name);
    }

    public static int mappingMethodValueOf(String name) {
        return parseMappingMethod(name);
    }

    /**
     * Gives a fresh copy of the values 1 through 12 on each call. featureFromCode uses that copy
     * to scan the features.
     */
    public static int[] featureValues() {
        return getFeatureValues().clone();
    }

    public static int loginBehaviorValueOf(String name) {
        return parseLoginBehavior(name);
    }

    public static int[] jsonFactoryFeatureValues() {
        return getJsonFeatureValues().clone();
    }

    public static int compactionValueOf(String name) {
        return parseCompaction(name);
    }

    public static int[] inAppMessageActionUrlTypeValues() {
        return getInAppActionUrlTypeValues().clone();
    }

    public static int[] schemaTypeValues() {
        return getSchemaTypeValues().clone();
    }

    public static int positionValueOf(String name) {
        return parsePosition(name);
    }

    public static int[] contentIndexModeValues() {
        return getContentIndexModeValues().clone();
    }

    public static int[] branchStandardEventValues() {
        return getBranchStandardEventValues().clone();
    }

    public static int[] branchContentSchemaValues() {
        return getBranchContentSchemaValues().clone();
    }

    public static int[] contentConditionValues() {
        return getContentConditionValues().clone();
    }

    public static int[] productCategoryValues() {
        return getProductCategoryValues().clone();
    }

    /**
     * The switch works on the 0-based index, so 1 gives BUTT and 2 gives ROUND. Every other
     * non-zero value, including 3 and out-of-range numbers such as 9 or -4, falls to SQUARE. A
     * value of 0 throws NullPointerException inside getZeroIndex.
     */
    public static Paint.Cap toPaintCap(int lineCapType) {
        switch(getZeroIndex(lineCapType)) {
            case 0:
                return Paint.Cap.BUTT;
            case 1:
                return Paint.Cap.ROUND;
            default:
                return Paint.Cap.SQUARE;
        }
    }

    /**
     * Unlike toPaintCap, this has no catch-all constant. Values 1, 2 and 3 give MITER, ROUND and
     * BEVEL, and any other non-zero value returns null, so callers must handle a null Join.
     */
    public static Paint.Join toPaintJoin(int lineJoinType) {
        switch(getZeroIndex(lineJoinType)) {
            case 0:
                return Paint.Join.MITER;
            case 1:
                return Paint.Join.ROUND;
            case 2:
                return Paint.Join.BEVEL;
            default:
                return null;
        }
    }

    /**
     * Adds the 0-based index to the SDK's callback request code offset. For example, with an
     * offset of 64206 and a value of 3, the result is 64206 + 2 = 64208. A value of 0 throws
     * before the SDK is asked.
     */
    public static int toRequestCode(int requestCodeOffset) {
        return FacebookSdk.getCallbackRequestCodeOffset() + getZeroIndex(requestCodeOffset);
    }

    // Falls back to the first feature when no feature has the given code
    public static int featureFromCode(int code) {
        // Uses a fresh copy of the 12 feature codes and compares each one's featureCode with the
        // given code. The featureCode values are all distinct, so at most one feature can match.
        int[] features = featureValues();
        // The bound 12 matches the length of the array built in getFeatureValues. If that array
        // were smaller, this loop would throw ArrayIndexOutOfBoundsException.
        for(int index = 0; index < 12; index++) {
            // Example: for code 65792, index 3 holds feature 4, featureCode(4) is 65792, and so 4
            // is returned.
            int feature = features[index];
            if(featureCode(feature) == code) {
                return feature;
            }
        }
        // Example: code 5 matches no feature, so the loop ends and 1 is returned. Code -1 also
        // yields 1, because it matches feature 1 directly.
        return 1;
    }

    /**
     * The switch works on the 0-based index, so feature 2 maps to "CoreKit" and feature 12 maps to
     * "PlacesKit". Feature 1 has index 0, which has no case, so it falls to "unknown", as does any
     * value above 12. A value of 0 throws NullPointerException.
     */
    public static String featureName(int feature) {
        switch(getZeroIndex(feature)) {
            case 1:
                return "CoreKit";
            case 2:
                return "AppEvents";
            case 3:
                return "CodelessEvents";
            case 4:
                return "RestrictiveDataFiltering";
            case 5:
                return "AAM";
            case 6:
                return "Instrument";
            case 7:
                return "CrashReport";
            case 8:
                return "ErrorReport";
            case 9:
                return "LoginKit";
            case 10:
                return "ShareKit";
            case 11:
                return "PlacesKit";
            default:
                return "unknown";
        }
    }

    /**
     * Returns 4 for any non-null string, including the empty one, and 1 for null. The string's
     * content is never read.
     */
    public static int presenceCode(String value) {
        return value != null ? 4 : 1;
    }

    /**
     * Tests the lowest bit instead of using %, so negative inputs also work. For example, -2 & 1
     * is 0, which makes -2 even, and -3 & 1 is 1, which makes it odd.
     */
    public static boolean isEven(int value) {
        return (value & 1) == 0;
    }

    /**
     * Returns the constant name for a 1-based code. It is the reverse of parseResponseType:
     * parseResponseType("TOKEN") gives 2, and 2 gives "TOKEN" here. Any other code, including 0,
     * throws NullPointerException.
     */
    public static String responseTypeName(int responseType) {
        switch(responseType) {
            case 1:
                return "CODE";
            case 2:
                return "TOKEN";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Reverse of parseLoginType. Codes 1 and 2 give "PHONE" and "EMAIL", and anything else throws
     * NullPointerException.
     */
    public static String loginTypeName(int loginType) {
        switch(loginType) {
            case 1:
                return "PHONE";
            case 2:
                return "EMAIL";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Six codes, 1 through 6, are accepted. No parse method for them is shown, so this mapping is
     * one-way only.
     */
    public static String flushReasonName(int flushReason) {
        switch(flushReason) {
            case 1:
                return "EXPLICIT";
            case 2:
                return "TIMER";
            case 3:
                return "SESSION_CHANGE";
            case 4:
                return "PERSISTED_EVENTS";
            case 5:
                return "EVENT_THRESHOLD";
            case 6:
                return "EAGER_FLUSHING_EVENT";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Codes 1 through 7 are in the same order that parseLoginBehavior returns them, so a name
     * survives a round trip through both methods unchanged.
     */
    public static String loginBehaviorName(int loginBehavior) {
        switch(loginBehavior) {
            case 1:
                return "NATIVE_WITH_FALLBACK";
            case 2:
                return "NATIVE_ONLY";
            case 3:
                return "KATANA_ONLY";
            case 4:
                return "WEB_ONLY";
            case 5:
                return "WEB_VIEW_ONLY";
            case 6:
                return "DIALOG_ONLY";
            case 7:
                return "DEVICE_AUTH";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Accepts codes 1 through 4. Any other code, including 0, throws NullPointerException.
     */
    public static String httpMethodName(int httpMethod) {
        switch(httpMethod) {
            case 1:
                return "GET";
            case 2:
                return "POST";
            case 3:
                return "PUT";
            case 4:
                return "DELETE";
            default:
                throw new NullPointerException();
        }
    }

    public static String triggerName(int trigger) {
        switch(trigger) {
            case 1:
                return "UNKNOWN_TRIGGER";
            case 2:
                return "APP_LAUNCH";
            case 3:
                return "ON_FOREGROUND";
            case 4:
                return "UNRECOGNIZED";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Codes rise with the amount of output named: 1 gives "NONE" and 7 gives "VERBOSE". This order
     * means a caller that compares codes numerically is comparing verbosity.
     */
    public static String logLevelName(int logLevel) {
        switch(logLevel) {
            case 1:
                return "NONE";
            case 2:
                return "FATAL";
            case 3:
                return "ERROR";
            case 4:
                return "WARN";
            case 5:
                return "INFO";
            case 6:
                return "DEBUG";
            case 7:
                return "VERBOSE";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Returns a JSON key for codes 1 through 6. Any other code throws NullPointerException.
     */
    public static String getJsonKey(int key) {
        switch(key) {
            case 1:
                return "branchKey";
            case 2:
                return "testKey";
            case 3:
                return "liveKey";
            case 4:
                return "useTestInstance";
            case 5:
                return "enableFacebookLinkCheck";
            case 6:
                return "enableLogging";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Has 24 cases, which matches the 24 entries built in getBranchContentSchemaValues. Every
     * element of that array therefore has a name here.
     */
    public static String contentSchemaName(int contentSchema) {
        switch(contentSchema) {
            case 1:
                return "COMMERCE_AUCTION";
            case 2:
                return "COMMERCE_BUSINESS";
            case 3:
                return "COMMERCE_OTHER";
            case 4:
                return "COMMERCE_PRODUCT";
            case 5:
                return "COMMERCE_RESTAURANT";
            case 6:
                return "COMMERCE_SERVICE";
            case 7:
                return "COMMERCE_TRAVEL_FLIGHT";
            case 8:
                return "COMMERCE_TRAVEL_HOTEL";
            case 9:
                return "COMMERCE_TRAVEL_OTHER";
            case 10:
                return "GAME_STATE";
            case 11:
                return "MEDIA_IMAGE";
            case 12:
                return "MEDIA_MIXED";
            case 13:
                return "MEDIA_MUSIC";
            case 14:
                return "MEDIA_OTHER";
            case 15:
                return "MEDIA_VIDEO";
            case 16:
                return "OTHER";
            case 17:
                return "TEXT_ARTICLE";
            case 18:
                return "TEXT_BLOG";
            case 19:
                return "TEXT_OTHER";
            case 20:
                return "TEXT_RECIPE";
            case 21:
                return "TEXT_REVIEW";
            case 22:
                return "TEXT_SEARCH_RESULTS";
            case 23:
                return "TEXT_STORY";
            case 24:
                return "TEXT_TECHNICAL_DOC";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Has 8 cases, which matches the size of the array from getContentConditionValues.
     */
    public static String conditionName(int condition) {
        switch(condition) {
            case 1:
                return "OTHER";
            case 2:
                return "NEW";
            case 3:
                return "GOOD";
            case 4:
                return "FAIR";
            case 5:
                return "POOR";
            case 6:
                return "USED";
            case 7:
                return "REFURBISHED";
            case 8:
                return "EXCELLENT";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Returns true for codes 1 through 4 and never returns false. Any other code throws
     * NullPointerException.
     */
    public static boolean featureEnabledByDefault(int feature) {
        switch(feature) {
            case 1:
            case 2:
            case 3:
            case 4:
                return true;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Using loginBehaviorName's labels, this is true for 1, 4 and 6 (NATIVE_WITH_FALLBACK,
     * WEB_ONLY and DIALOG_ONLY) and false for 2, 3, 5 and 7.
     */
    public static boolean allowsCustomTabAuth(int loginBehavior) {
        switch(loginBehavior) {
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return false;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Only 7 (DEVICE_AUTH by loginBehaviorName) returns true. Codes 1 through 6 return false, and
     * codes outside 1 through 7 throw.
     */
    public static boolean allowsDeviceAuth(int loginBehavior) {
        switch(loginBehavior) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                return false;
            case 7:
                return true;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * True for 1, 2 and 6, and false for 3, 4, 5 and 7.
     */
    public static boolean allowsFacebookLiteAuth(int loginBehavior) {
        switch(loginBehavior) {
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return false;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * True only for 1 and 2 (NATIVE_WITH_FALLBACK and NATIVE_ONLY).
     */
    public static boolean allowsGetTokenAuth(int loginBehavior) {
        switch(loginBehavior) {
            case 1:
                return true;
            case 2:
                return true;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return false;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * True for 1, 2, 3 and 6, and false for the web and device codes 4, 5 and 7.
     */
    public static boolean allowsKatanaAuth(int loginBehavior) {
        switch(loginBehavior) {
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return false;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * True for 1, 4, 5 and 6, and false for 2, 3 and 7. WEB_VIEW_ONLY (5) is true here but false
     * in allowsCustomTabAuth.
     */
    public static boolean allowsWebViewAuth(int loginBehavior) {
        switch(loginBehavior) {
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            case 6:
                return true;
            case 7:
                return false;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Rotates the three codes: 1 becomes 3, 2 becomes 1 and 3 becomes 2. Applying it three times
     * returns the starting value.
     */
    public static int mappedCode(int value) {
        switch(value) {
            case 1:
                return 3;
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Feature 1 gives -1 and feature 2 gives 0. All twelve results differ from one another, which
     * is what lets featureFromCode invert this mapping.
     */
    public static int featureCode(int feature) {
        switch(feature) {
            case 1:
                return -1;
            case 2:
                return 0;
            case 3:
                return 65536;
            case 4:
                return 65792;
            case 5:
                return 66048;
            case 6:
                return 66304;
            case 7:
                return 131072;
            case 8:
                return 131328;
            case 9:
                return 131584;
            case 10:
                return 16777216;
            case 11:
                return 33554432;
            case 12:
                return 50331648;
            default:
                throw new NullPointerException();
        }
    }

    // -1 stands for no limit
    public static int dimensionFor(int sizeClass) {
        switch(sizeClass) {
            case 1:
                return 96;
            case 2:
                return 384;
            case 3:
                return -1;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Identity on 1 through 4. Its only effect is to reject other values with
     * NullPointerException.
     */
    public static int ordinalNumber(int value) {
        switch(value) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * True for 4 and 5 and false for 1 through 3. Codes outside 1 through 5 throw.
     */
    public static boolean isFourthOrLater(int value) {
        switch(value) {
            case 1:
            case 2:
            case 3:
                return false;
            case 4:
            case 5:
                return true;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * True when the 0-based index is odd. For example, 2 has index 1 and returns true, while 3 has
     * index 2 and returns false.
     */
    public static boolean hasLowBit(int value) {
        switch(value) {
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return true;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Being synchronized means two threads that call this at the same moment cannot each build
     * their own array. The first caller fills the cache, and every later call returns that same
     * instance.
     */
    public static synchronized int[] getLottieCacheStrategyValues() {
        if(lottieCacheStrategyCache == null) {
            lottieCacheStrategyCache = generateArray(3);
        }

        return lottieCacheStrategyCache;
    }

    /**
     * True when the 0-based index is 2 or 3. Codes 1 and 2 give false, and codes 3 and 4 give
     * true.
     */
    public static boolean hasHighBit(int value) {
        switch(value) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4:
                return true;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Builds the array of codes 1 and 2 once and reuses it on every later call.
     */
    public static synchronized int[] getPolystarTypeValues() {
        if(polystarTypeCache == null) {
            polystarTypeCache = generateArray(2);
        }

        return polystarTypeCache;
    }

    /**
     * Codes 1 to 4 give names running from "TLSv1.2" down to "SSLv3". Any other code throws
     * NullPointerException.
     */
    public static String tlsVersionName(int tlsVersion) {
        switch(tlsVersion) {
            case 1:
                return "TLSv1.2";
            case 2:
                return "TLSv1.1";
            case 3:
                return "TLSv1";
            case 4:
                return "SSLv3";
            default:
                throw new NullPointerException();
        }
    }

    public static synchronized int[] getLineCapTypeValues() {
        if(lineCapTypeCache == null) {
            lineCapTypeCache = generateArray(3);
        }

        return lineCapTypeCache;
    }

    /**
     * Returns a relative request path for codes 1 through 16. Only code 7 ends with a slash, so
     * text appended to it is not separated by a second slash.
     */
    public static String requestPath(int requestPath) {
        switch(requestPath) {
            case 1:
                return "v1/redeem";
            case 2:
                return "v1/url";
            case 3:
                return "v1/app-link-settings";
            case 4:
                return "v1/install";
            case 5:
                return "v1/close";
            case 6:
                return "v1/open";
            case 7:
                return "v1/credits/";
            case 8:
                return "v1/credithistory";
            case 9:
                return "v1/event";
            case 10:
                return "v1/profile";
            case 11:
                return "v1/logout";
            case 12:
                return "v1/content-events";
            case 13:
                return "v2/event/standard";
            case 14:
                return "v2/event/custom";
            case 15:
                return "v1/cpid";
            case 16:
                return "v1/cpid/latd";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * The three codes built here are the inputs that toPaintJoin accepts without returning null.
     */
    public static synchronized int[] getLineJoinTypeValues() {
        if(lineJoinTypeCache == null) {
            lineJoinTypeCache = generateArray(3);
        }

        return lineJoinTypeCache;
    }

    /**
     * Has 25 cases, which matches the 25 entries built in getBranchStandardEventValues.
     */
    public static String standardEventName(int standardEvent) {
        switch(standardEvent) {
            case 1:
                return "ADD_TO_CART";
            case 2:
                return "ADD_TO_WISHLIST";
            case 3:
                return "VIEW_CART";
            case 4:
                return "INITIATE_PURCHASE";
            case 5:
                return "ADD_PAYMENT_INFO";
            case 6:
                return "PURCHASE";
            case 7:
                return "SPEND_CREDITS";
            case 8:
                return "SEARCH";
            case 9:
                return "VIEW_ITEM";
            case 10:
                return "VIEW_ITEMS";
            case 11:
                return "RATE";
            case 12:
                return "SHARE";
            case 13:
                return "INITIATE_STREAM";
            case 14:
                return "COMPLETE_STREAM";
            case 15:
                return "COMPLETE_REGISTRATION";
            case 16:
                return "COMPLETE_TUTORIAL";
            case 17:
                return "ACHIEVE_LEVEL";
            case 18:
                return "UNLOCK_ACHIEVEMENT";
            case 19:
                return "INVITE";
            case 20:
                return "LOGIN";
            case 21:
                return "RESERVE";
            case 22:
                return "SUBSCRIBE";
            case 23:
                return "START_TRIAL";
            case 24:
                return "CLICK_AD";
            case 25:
                return "VIEW_AD";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Builds the codes 1 through 4 once and keeps them in matteTypeCache.
     */
    public static synchronized int[] getMatteTypeValues() {
        if(matteTypeCache == null) {
            matteTypeCache = generateArray(4);
        }

        return matteTypeCache;
    }

    /**
     * Has 21 cases, which matches the 21 entries from getProductCategoryValues. These return
     * display labels rather than constant names.
     */
    public static String productCategoryName(int productCategory) {
        switch(productCategory) {
            case 1:
                return "Animals & Pet Supplies";
            case 2:
                return "Apparel & Accessories";
            case 3:
                return "Arts & Entertainment";
            case 4:
                return "Baby & Toddler";
            case 5:
                return "Business & Industrial";
            case 6:
                return "Cameras & Optics";
            case 7:
                return "Electronics";
            case 8:
                return "Food, Beverages & Tobacco";
            case 9:
                return "Furniture";
            case 10:
                return "Hardware";
            case 11:
                return "Health & Beauty";
            case 12:
                return "Home & Garden";
            case 13:
                return "Luggage & Bags";
            case 14:
                return "Mature";
            case 15:
                return "Media";
            case 16:
                return "Office Supplies";
            case 17:
                return "Religious & Ceremonial";
            case 18:
                return "Software";
            case 19:
                return "Sporting Goods";
            case 20:
                return "Toys & Games";
            case 21:
                return "Vehicles & Parts";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 8 / 2 is integer division, so the cache holds four codes, 1 through 4.
     */
    public static synchronized int[] getSkinValues() {
        if(skinCache == null) {
            skinCache = generateArray(8 / 2);
        }

        return skinCache;
    }

    /**
     * Returns a lower-case name for codes 1 through 3, the same range built by
     * getInAppActionUrlTypeValues.
     */
    public static String actionUrlTypeName(int urlType) {
        switch(urlType) {
            case 1:
                return "webview";
            case 2:
                return "browser";
            case 3:
                return "replacement";
            default:
                throw new NullPointerException();
        }
    }

    public static synchronized int[] getTintValues() {
        if(tintCache == null) {
            tintCache = generateArray(2);
        }

        return tintCache;
    }

    /**
     * Codes 1 to 3 give the URL schemes "data", "https" and "http".
     */
    public static String schemaTypeName(int schemaType) {
        switch(schemaType) {
            case 1:
                return "data";
            case 2:
                return "https";
            case 3:
                return "http";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * 13 - 1 gives 12 entries, the count that featureFromCode loops over.
     */
    public static synchronized int[] getFeatureValues() {
        if(featureCache == null) {
            featureCache = generateArray(13 - 1);
        }

        return featureCache;
    }

    /**
     * Identity on 1 and 2. It throws for any other value.
     */
    public static int pairOrdinalNumber(int value) {
        switch(value) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                throw new NullPointerException();
        }
    }

    public static synchronized int[] getJsonFeatureValues() {
        if(jsonFeatureCache == null) {
            jsonFeatureCache = generateArray(4);
        }

        return jsonFeatureCache;
    }

    /**
     * Gives the lower-case form of responseTypeName for the same codes: 1 gives "code" and 2 gives
     * "token".
     */
    public static String responseTypeParameter(int responseType) {
        switch(responseType) {
            case 1:
                return "code";
            case 2:
                return "token";
            default:
                throw new NullPointerException();
        }
    }

    public static synchronized int[] getInAppActionUrlTypeValues() {
        if(inAppActionUrlTypeCache == null) {
            inAppActionUrlTypeCache = generateArray(3);
        }

        return inAppActionUrlTypeCache;
    }

    // -1 stands for no limit
    public static int maxDimensionFor(int sizeClass) {
        switch(sizeClass) {
            case 1:
                return 96;
            case 2:
                return 512;
            case 3:
                return -1;
            default:
                throw new NullPointerException();
        }
    }

    public static synchronized int[] getSchemaTypeValues() {
        if(schemaTypeCache == null) {
            schemaTypeCache = generateArray(3);
        }

        return schemaTypeCache;
    }

    public static int parseResponseType(String name) {
        // A null name fails at this line, with the message "Name is null", before any comparison
        // runs.
        Objects.requireNonNull(name, "Name is null");
        if(name.equals("CODE")) {
            return 1;
        }
        // The comparison is exact and case-sensitive, so "token" and " TOKEN" both throw. The
        // exception message is the class path followed by the name that was rejected.
        if(!name.equals("TOKEN")) {
            throw new IllegalArgumentException("No enum constant com.facebook.accountkit.ui.AccountKitActivity.ResponseType."
                    .concat(name));
        }
        return 2;
    }

    public static synchronized int[] getContentIndexModeValues() {
        if(contentIndexModeCache == null) {
            contentIndexModeCache = generateArray(2);
        }

        return contentIndexModeCache;
    }

    /**
     * Checks names in the same order that loginTypeName numbers them, so PHONE is 1 and EMAIL is
     * 2.
     */
    public static int parseLoginType(String name) {
        Objects.requireNonNull(name, "Name is null");
        if(name.equals("PHONE")) {
            return 1;
        }
        if(!name.equals("EMAIL")) {
            throw new IllegalArgumentException("No enum constant com.facebook.accountkit.ui.LoginType.".concat(name));
        }
        return 2;
    }

    public static synchronized int[] getBranchStandardEventValues() {
        if(branchStandardEventCache == null) {
            branchStandardEventCache = generateArray(25);
        }

        return branchStandardEventCache;
    }

    /**
     * The three names give codes 1 through 3 in the order checked. Any other non-null name throws
     * IllegalArgumentException.
     */
    public static int parseActionType(String name) {
        Objects.requireNonNull(name, "Name is null");
        if(name.equals("CLICK")) {
            return 1;
        }
        if(name.equals("SELECTED")) {
            return 2;
        }
        if(!name.equals("TEXT_CHANGED")) {
            throw new IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.ActionType."
                    .concat(name));
        }
        return 3;
    }

    public static synchronized int[] getBranchContentSchemaValues() {
        if(branchContentSchemaCache == null) {
            // (28 - 4) / 1 is 24, one entry for each case in contentSchemaName.
            branchContentSchemaCache = generateArray((28 - 4) / 1);
        }

        return branchContentSchemaCache;
    }

    /**
     * "MANUAL" gives 1 and "INFERENCE" gives 2. The match is case-sensitive.
     */
    public static int parseMappingMethod(String name) {
        Objects.requireNonNull(name, "Name is null");
        if(name.equals("MANUAL")) {
            return 1;
        }
        if(!name.equals("INFERENCE")) {
            throw new IllegalArgumentException("No enum constant com.facebook.appevents.codeless.internal.EventBinding.MappingMethod."
                    .concat(name));
        }
        return 2;
    }

    public static synchronized int[] getContentConditionValues() {
        if(contentConditionCache == null) {
            contentConditionCache = generateArray(8);
        }
        return contentConditionCache;
    }

    /**
     * Tests the seven names in the same order as loginBehaviorName and the allows... methods. The
     * code returned here can therefore be passed straight to them.
     */
    public static int parseLoginBehavior(String name) {
        Objects.requireNonNull(name, "Name is null");
        if(name.equals("NATIVE_WITH_FALLBACK")) {
            return 1;
        }
        if(name.equals("NATIVE_ONLY")) {
            return 2;
        }
        if(name.equals("KATANA_ONLY")) {
            return 3;
        }
        if(name.equals("WEB_ONLY")) {
            return 4;
        }
        if(name.equals("WEB_VIEW_ONLY")) {
            return 5;
        }
        if(name.equals("DIALOG_ONLY")) {
            return 6;
        }
        // The last name is tested by negation: if it does not match, the method throws; if it
        // does, 7 is returned.
        if(!name.equals("DEVICE_AUTH")) {
            throw new IllegalArgumentException("No enum constant com.facebook.login.LoginBehavior.".concat(name));
        }
        return 7;
    }

    public static synchronized int[] getProductCategoryValues() {
        if(productCategoryCache == null) {
            productCategoryCache = generateArray(21);
        }

        return productCategoryCache;
    }

    /**
     * "AUTO", "TEXT", "BYTE" and "NUMERIC" give codes 1 to 4. Anything else that is non-null
     * throws IllegalArgumentException.
     */
    public static int parseCompaction(String name) {
        Objects.requireNonNull(name, "Name is null");
        if(name.equals("AUTO")) {
            return 1;
        }
        if(name.equals("TEXT")) {
            return 2;
        }
        if(name.equals("BYTE")) {
            return 3;
        }
        if(!name.equals("NUMERIC")) {
            throw new IllegalArgumentException("No enum constant com.google.zxing.pdf417.encoder.Compaction.".concat(name));
        }
        return 4;
    }

    // Value 0 stands for a null enum constant
    public static int compareOrdinals(int first, int second) {
        if(first == 0 || second == 0) {
            throw new NullPointerException();
        }
        // A negative result means first comes earlier, and a positive one means it comes later.
        // For example, (2, 5) gives -3 and (4, 4) gives 0.
        return first - second;
    }

    /**
     * Maps the four names to codes 1 through 4 in the order they are checked.
     */
    public static int parsePosition(String name) {
        Objects.requireNonNull(name, "Name is null");
        if(name.equals("TOP_BANNER")) {
            return 1;
        }
        if(name.equals("BOTTOM_BANNER")) {
            return 2;
        }
        if(name.equals("CENTER_MODAL")) {
            return 3;
        }
        if(!name.equals("FULL_SCREEN")) {
            throw new IllegalArgumentException("No enum constant com.onesignal.WebViewManager.Position.".concat(name));
        }
        return 4;
    }

    public static boolean ordinalEquals(int first, int second) {
        // Only first is checked for 0. A second of 0 just returns false, since first is by then
        // non-zero.
        if(first == 0) {throw new NullPointerException();}
        return first == second;
    }

    /**
     * Turns a 1-based code into an array or switch index. For example, 3 becomes 2. A 0 is
     * rejected first, so the result is never -1 for that case.
     */
    public static int getZeroIndex(int index) {
        requireNonZero(index);
        return index - 1;
    }

    // Fills the array with the 1-based values 1..size
    public static int[] generateArray(int size) {
        // A size of 0 gives an empty array. A negative size makes the allocation throw
        // NegativeArraySizeException.
        int[] ordinalArray = new int[size];
        for(int index = 0; index < size; index++) {
            ordinalArray[index] = index + 1;
        }

        return ordinalArray;
    }

    public static void requireNonZero(int value) {
        // NullPointerException is used here, rather than an argument exception, to reject the code
        // 0 that marks a missing value. Callers therefore see the same exception type as the
        // switch defaults above.
        if(value == 0) {
            throw new NullPointerException();
        }
    }

}
