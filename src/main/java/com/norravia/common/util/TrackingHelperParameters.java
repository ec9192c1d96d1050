/*
 * Collects the state of one monetization journey in plain mutable fields, nested part objects and
 * an insertion-ordered parameter map. Screens write values as they learn them, and tracking
 * helpers read them when an event goes out. Most setters store the value as given; setCategory and
 * setSellerType turn their input into strings. A group of setters (owner, vertical, product name,
 * prices shown and others) writes into eventParameters under a snake_case key instead of a field,
 * and there null removes the key. The part objects are created with the holder and have only
 * getters, so callers fill them in place, and no method clears the holder, so a value stays until
 * its setter runs again.
 */
package com.norravia.common.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Triple;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * What the monetization screens (packages, VASes, take rate, payment) know about the current
 * purchase journey, kept in one shared place so that every tracking event of the journey can carry
 * it. Screens write what they learn; the tracking helpers read it when they send an event. Values
 * the screens only hand over for the events (item, owner, prices shown, ...) are kept as the
 * journey's event parameters. Kept in Java so that callers may use both the property and the call
 * forms of a value ({@code source}, {@code source()}, {@code getSource()}).
 */
public class TrackingHelperParameters {

    /** A category as (id, name). */
    private Pair<String, String> category;
    private Pair<String, String> categoryL1;
    /**
     * Kept apart from category: setCategory doesn't fill categoryId or categoryName, and setting
     * these doesn't change the pair.
     */
    private String categoryId;
    private String categoryName;

    private String adId;
    /**
     * The final part objects are reachable only through getters. Callers edit them in place, and
     * every later reader sees those edits.
     */
    private final AdInfo adInfo = new AdInfo();
    private final AdOwner adOwner = new AdOwner();
    /**
     * Written and read through two getter/setter pairs, AdMetadata and Metadata, that share this
     * one field.
     */
    private Object adMetadata;
    private final Listing listing = new Listing();
    private final Seller seller = new Seller();
    private final SellerInfo sellerInfo = new SellerInfo();
    /**
     * Separate from seller.id and sellerInfo.id; setSellerId updates neither of them.
     */
    private String sellerId;
    private String sellerType;
    private String userId;
    private String sessionId;
    private String profileType;
    private boolean businessUser;
    private boolean proUser;
    private boolean guest;
    private boolean freeSeller;

    private String abTestName;
    private String abTestVariant;
    private String source;
    private String sourceSection;
    private String touchPoint;
    /**
     * Also written by setButtonText, and whichever of the two runs last wins. In the same way
     * screenName below is also written by setPageName.
     */
    private String touchPointButton;
    private String screenName;
    private String screenLocation;
    private String entryPoint;
    /**
     * Written by setStep, setChoice, setEvent and trackJourneyStart, and the last call wins. A
     * choice made on a step therefore replaces that step's name.
     */
    private String step;
    private String vasFlow;
    /** The journey's own id, that its events carry. */
    private String flowId = java.util.UUID.randomUUID().toString();
    private String transactionId;
    private String paymentStatus;
    private String currency;

    private String packageId;
    private String packageName;
    private String packageSize;
    /**
     * Read through packageType() and bundle() only.
     */
    private String packageType;
    private String packageVariantId;
    private String packageFlag;
    private Object packageTier;
    private String packetId;
    /** The shown variant's categories, packet names and ids, and its final price (the variants screen's). */
    private List<?> descriptions;
    private List<?> packetNames;
    private List<?> packetIds;
    private Object finalPrice;
    private String variantId;
    private Object currentPackage;
    private Object previousPackage;
    private String expirationDate;
    /**
     * Independent of free below; neither setter touches the other flag.
     */
    private boolean freePackage;
    private boolean free;
    private boolean paid;
    private boolean featured;
    private boolean promoted;

    private String productId;
    private Object product;
    /**
     * Insertion-ordered sets: adding an id a second time keeps a single entry at its first
     * position.
     */
    private final Set<String> productIds = new LinkedHashSet<>();
    private final Set<Integer> priceIds = new LinkedHashSet<>();
    /**
     * Starts at null. As a StateFlow it keeps only the latest value and skips an update equal to
     * the current one, so collectors see changes rather than every write.
     */
    private final MutableStateFlow<Object> productInfo = StateFlowKt.MutableStateFlow(null);
    /**
     * Four independent ProductsInfo holders. Each keeps its own triples and purchase ids, and
     * nothing here copies between them.
     */
    private final ProductsInfo productTriples = new ProductsInfo();
    private final ProductsInfo trackingInfo = new ProductsInfo();
    private final ProductsInfo vasInfo = new ProductsInfo();
    private final ProductsInfo eventLogger = new ProductsInfo();
    /**
     * getExtras returns this list itself, so callers add to it directly.
     */
    private final List<Triple<String, String, Boolean>> extras = new ArrayList<>();
    private Object selectedProducts;
    private Object subCategory;
    private Object subCategories;
    /**
     * Replaceable list: setFeatureList swaps the reference, so a list fetched earlier no longer
     * reflects the holder. discountList below behaves the same way.
     */
    private List<Object> featureList = new ArrayList<>();
    private final Features features = new Features();

    private Object price;
    private Object priceBeforeDiscount;
    private BigDecimal initialPrice;
    private BigDecimal totalPrice;
    private Object pricePair;
    private final PriceInfo priceInfo = new PriceInfo();
    private Object vasPrice;
    /**
     * Separate from currency; neither setter writes the other.
     */
    private String vasCurrency;
    private Object fee;

    /**
     * Discount, DiscountParams and the discount strings below each hold their own copy of similar
     * values, and nothing here copies between them.
     */
    private final Discount discount = new Discount();
    private final DiscountParams discountParams = new DiscountParams();
    private List<Object> discountList = new ArrayList<>();
    private String discountAmount;
    private String discountLabel;
    private String discountType;
    private String discountValue;
    /**
     * Read by three getters, getDiscountVisible, getDiscountVisibility and isDiscountVisible, all
     * of them returning this one field.
     */
    private boolean discountVisible;
    private boolean bannerDiscountVisibility;
    private boolean hasDiscount;

    private Object takeRate;
    private Object takeRateInfo;
    /**
     * Starts as (null, null) rather than null, so sellerTakeRate() returns a pair until
     * setSellerTakeRate(null) is called.
     */
    private Pair<Object, Object> sellerTakeRate = new Pair<>(null, null);
    private boolean takeRateEnabled;
    private boolean takeRateVisible;
    private boolean listingFeeVisible;
    private boolean hasSellerTakeRate;
    /**
     * Set on its own and not derived from sellerTakeRate.
     */
    private boolean hasItemsRed;
    private boolean itemsListContainsItemsRed;
    private boolean canSkip;
    private final GreenPaymentsData greenPaymentsData = new GreenPaymentsData();

    private String cityId;
    private String regionId;
    private String districtId;
    private String zoneId;
    private String zoneLabel;
    private String zoneName;

    /** Values handed over only for the events, by their tracking name. */
    private final Map<String, Object> eventParameters = new LinkedHashMap<>();

    // Category

    public Pair<String, String> getCategory() { return category; }
    /**
     * Call form of getCategory. Both return the stored pair, without getCategoryL1's fallback.
     */
    public Pair<String, String> category() { return category; }
    /** Takes the category as (id, name) of any id type; null clears it. */
    public void setCategory(Pair<?, ?> category) {
        // Each half goes through asString: (123, "Cars") is stored as ("123", "Cars"), and a null
        // half stays null inside the pair.
        this.category = category == null ? null : new Pair<>(asString(category.getFirst()), asString(category.getSecond()));
    }
    /** The top-level category, or the category itself when none was chosen below it. */
    public Pair<String, String> getCategoryL1() { return categoryL1 != null ? categoryL1 : category; }
    /**
     * Setting null brings back the fallback to category rather than leaving the top level empty.
     */
    public void setCategoryL1(Pair<String, String> categoryL1) { this.categoryL1 = categoryL1; }
    public String getCategoryId() { return categoryId; }
    public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
    public String getCategoryName() { return categoryName; }
    public void setCategoryName(String categoryName) { this.categoryName = categoryName; }

    // Ad, seller and user

    public String getAdId() { return adId; }
    public String adId() { return adId; }
    public void setAdId(String adId) { this.adId = adId; }
    public AdInfo getAdInfo() { return adInfo; }
    public AdOwner getAdOwner() { return adOwner; }
    public Object getAdMetadata() { return adMetadata; }
    public void setAdMetadata(Object adMetadata) { this.adMetadata = adMetadata; }
    public Object getMetadata() { return adMetadata; }
    public void setMetadata(Object metadata) { this.adMetadata = metadata; }
    public Listing getListing() { return listing; }
    public Seller getSeller() { return seller; }
    public SellerInfo getSellerInfo() { return sellerInfo; }
    public SellerInfo sellerInfo() { return sellerInfo; }
    public String getSellerId() { return sellerId; }
    public void setSellerId(String sellerId) { this.sellerId = sellerId; }
    public String getSellerType() { return sellerType; }
    /**
     * Stores the argument's toString(), so an enum constant is kept by its name unless it
     * overrides toString; null stays null.
     */
    public void setSellerType(Object sellerType) { this.sellerType = sellerType != null ? sellerType.toString() : null; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getProfileType() { return profileType; }
    public void setProfileType(String profileType) { this.profileType = profileType; }
    public boolean isBusinessUser() { return businessUser; }
    public void setBusinessUser(boolean businessUser) { this.businessUser = businessUser; }
    public boolean isProUser() { return proUser; }
    public void setProUser(boolean proUser) { this.proUser = proUser; }
    public boolean isGuest() { return guest; }
    public void setGuest(boolean guest) { this.guest = guest; }
    public boolean isFreeSeller() { return freeSeller; }
    public void setFreeSeller(boolean freeSeller) { this.freeSeller = freeSeller; }
    /**
     * Goes to the event parameters, not to adOwner, and null removes an owner_id set earlier. The
     * other put-style setters below work the same way under their own keys.
     */
    public void setOwnerId(Object ownerId) { putEventParameter("owner_id", ownerId); }
    public void setOwnerName(Object ownerName) { putEventParameter("owner_name", ownerName); }

    // Journey and screen

    public String getAbTestName() { return abTestName; }
    public void setAbTestName(String abTestName) { this.abTestName = abTestName; }
    public String getAbTestVariant() { return abTestVariant; }
    public void setAbTestVariant(String abTestVariant) { this.abTestVariant = abTestVariant; }
    public String getSource() { return source; }
    public String source() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getSourceSection() { return sourceSection; }
    public void setSourceSection(String sourceSection) { this.sourceSection = sourceSection; }
    public String getTouchPoint() { return touchPoint; }
    public void setTouchPoint(String touchPoint) { this.touchPoint = touchPoint; }
    public String getTouchPointButton() { return touchPointButton; }
    public void setTouchPointButton(String touchPointButton) { this.touchPointButton = touchPointButton; }
    /** The text of the button that opened the journey is its touch point button. */
    public void setButtonText(String buttonText) { this.touchPointButton = buttonText; }
    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public String getScreenLocation() { return screenLocation; }
    public void setScreenLocation(String screenLocation) { this.screenLocation = screenLocation; }
    public void setPageName(String pageName) { this.screenName = pageName; }
    public String getEntryPoint() { return entryPoint; }
    public void setEntryPoint(String entryPoint) { this.entryPoint = entryPoint; }
    public String getStep() { return step; }
    public void setStep(String step) { this.step = step; }
    public void setChoice(String choice) { this.step = choice; }
    public void setEvent(String event) { this.step = event; }
    /** A journey starts at its first step with its own id; the other values the earlier journey left are kept for the events. */
    public void trackJourneyStart(String step) { this.step = step; this.entryPoint = step; this.flowId = java.util.UUID.randomUUID().toString(); }
    public void setVertical(Object vertical) { putEventParameter("vertical", vertical); }
    public String getVasFlow() { return vasFlow; }
    public String vasFlow() { return vasFlow; }
    public void setVasFlow(String vasFlow) { this.vasFlow = vasFlow; }
    public String getFlowId() { return flowId; }
    /**
     * Replaces the random id, and trackJourneyStart replaces it again with a new random one.
     */
    public void setFlowId(String flowId) { this.flowId = flowId; }
    public String getTransactionId() { return transactionId; }
    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }
    public String getPaymentStatus() { return paymentStatus; }
    public void setPaymentStatus(String paymentStatus) { this.paymentStatus = paymentStatus; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }

    // Packages

    public String getPackageId() { return packageId; }
    public void setPackageId(String packageId) { this.packageId = packageId; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public String getPackageSize() { return packageSize; }
    public void setPackageSize(String packageSize) { this.packageSize = packageSize; }
    public String packageType() { return packageType; }
    public void setPackageType(String packageType) { this.packageType = packageType; }
    public String getPackageVariantId() { return packageVariantId; }
    public void setPackageVariantId(String packageVariantId) { this.packageVariantId = packageVariantId; }
    public String getPackageFlag() { return packageFlag; }
    public void setPackageFlag(String packageFlag) { this.packageFlag = packageFlag; }
    public Object getPackageTier() { return packageTier; }
    public void setPackageTier(Object packageTier) { this.packageTier = packageTier; }
    public String getPacketId() { return packetId; }
    public void setPacketId(String packetId) { this.packetId = packetId; }
    public String variantId() { return variantId; }
    public void setVariantId(String variantId) { this.variantId = variantId; }
    public Object getCurrentPackage() { return currentPackage; }
    public void setCurrentPackage(Object currentPackage) { this.currentPackage = currentPackage; }
    public Object getPreviousPackage() { return previousPackage; }
    public void setPreviousPackage(Object previousPackage) { this.previousPackage = previousPackage; }
    public String getExpirationDate() { return expirationDate; }
    public void setExpirationDate(String expirationDate) { this.expirationDate = expirationDate; }
    public boolean isFreePackage() { return freePackage; }
    public void setFreePackage(boolean freePackage) { this.freePackage = freePackage; }
    public boolean isFree() { return free; }
    public void setFree(boolean free) { this.free = free; }
    public boolean isPaid() { return paid; }
    public void setPaid(boolean paid) { this.paid = paid; }
    public boolean isFeatured() { return featured; }
    public void setFeatured(boolean featured) { this.featured = featured; }
    public boolean isPromoted() { return promoted; }
    public void setPromoted(boolean promoted) { this.promoted = promoted; }
    /** The package as the events name it: its name and type. */
    public BundleInfo bundle() { return packageName == null && packageType == null ? null : new BundleInfo(packageName, packageType); }

    // Products

    public String getProductId() { return productId; }
    public String productId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public Object getProduct() { return product; }
    public void setProduct(Object product) { this.product = product; }
    /**
     * Writes only to eventParameters, so there is no getter for it; read it back through
     * eventParameters().
     */
    public void setProductName(Object productName) { putEventParameter("product_name", productName); }
    public void setProductType(Object productType) { putEventParameter("product_type", productType); }
    public void setItemId(Object itemId) { putEventParameter("item_id", itemId); }
    /**
     * Stores the caller's list itself, not a copy. eventParameters() copies only the map, so later
     * changes to the list show in every copy.
     */
    public void setCategoryIds(List<?> categoryIds) { putEventParameter("category_ids", categoryIds); }
    public void setSubcategoryIds(List<?> subcategoryIds) { putEventParameter("subcategory_ids", subcategoryIds); }
    public void setHasDescription(boolean hasDescription) { putEventParameter("has_description", hasDescription); }
    /**
     * True only when the stored value is Boolean.TRUE. setHasDescription(false) stores false and
     * this returns false; a key never set gives false too.
     */
    public boolean getHasDescription() { return Boolean.TRUE.equals(eventParameters.get("has_description")); }
    public List<?> getDescriptions() { return descriptions; }
    public void setDescriptions(List<?> descriptions) { this.descriptions = descriptions; }
    public List<?> getPacketNames() { return packetNames; }
    public void setPacketNames(List<?> packetNames) { this.packetNames = packetNames; }
    public List<?> getPacketIds() { return packetIds; }
    public void setPacketIds(List<?> packetIds) { this.packetIds = packetIds; }
    public Object getFinalPrice() { return finalPrice; }
    public void setFinalPrice(Object finalPrice) { this.finalPrice = finalPrice; }
    public void setBullets(Object bullets) { putEventParameter("bullets", bullets); }
    public void setCapacity(Object capacity) { putEventParameter("capacity", capacity); }
    public void setApplicationData(Object applicationData) { putEventParameter("application_data", applicationData); }
    public void setEligibilityTaken(Object eligibilityTaken) { putEventParameter("eligibility_taken", eligibilityTaken); }
    public void setAdPrice(Object adPrice) { putEventParameter("ad_price", adPrice); }
    public void setAdStatus(Object adStatus) { putEventParameter("ad_status", adStatus); }
    /**
     * These getters return the live sets, and there is no setter to replace them, so callers add
     * to them directly.
     */
    public Set<String> getProductIds() { return productIds; }
    public Set<Integer> getPriceIds() { return priceIds; }
    /**
     * The flow itself: writers set its value, and readers read the value or collect the flow.
     */
    public MutableStateFlow<Object> getProductInfo() { return productInfo; }
    public ProductsInfo getProductTriples() { return productTriples; }
    public ProductsInfo getTrackingInfo() { return trackingInfo; }
    public ProductsInfo getVasInfo() { return vasInfo; }
    public ProductsInfo getEventLogger() { return eventLogger; }
    public List<Triple<String, String, Boolean>> getExtras() { return extras; }
    public Object selectedProducts() { return selectedProducts; }
    public void setSelectedProducts(Object selectedProducts) { this.selectedProducts = selectedProducts; }
    public Object subCategory() { return subCategory; }
    public void setSubCategory(Object subCategory) { this.subCategory = subCategory; }
    public Object getSubCategories() { return subCategories; }
    public void setSubCategories(Object subCategories) { this.subCategories = subCategories; }
    public List<Object> getFeatureList() { return featureList; }
    public void setFeatureList(List<Object> featureList) { this.featureList = featureList; }
    public Features getFeatures() { return features; }

    // Prices

    public Object getPrice() { return price; }
    public void setPrice(Object price) { this.price = price; }
    public Object getPriceBeforeDiscount() { return priceBeforeDiscount; }
    public void setPriceBeforeDiscount(Object priceBeforeDiscount) { this.priceBeforeDiscount = priceBeforeDiscount; }
    public BigDecimal getInitialPrice() { return initialPrice; }
    public void setInitialPrice(BigDecimal initialPrice) { this.initialPrice = initialPrice; }
    public BigDecimal getTotalPrice() { return totalPrice; }
    public void setTotalPrice(BigDecimal totalPrice) { this.totalPrice = totalPrice; }
    public void setDisplayPrice(Object displayPrice) { putEventParameter("display_price", displayPrice); }
    public void setDiscountedPrice(List<?> discountedPrice) { putEventParameter("discounted_price", discountedPrice); }
    public void setDiscountPercentValue(List<?> discountPercentValue) { putEventParameter("discount_percent_value", discountPercentValue); }
    public Object pricePair() { return pricePair; }
    public void setPricePair(Object pricePair) { this.pricePair = pricePair; }
    public PriceInfo getPriceInfo() { return priceInfo; }
    public Object getVasPrice() { return vasPrice; }
    public void setVasPrice(Object vasPrice) { this.vasPrice = vasPrice; }
    public String getVasCurrency() { return vasCurrency; }
    public void setVasCurrency(String vasCurrency) { this.vasCurrency = vasCurrency; }
    public Object fee() { return fee; }
    public void setFee(Object fee) { this.fee = fee; }

    // Discounts

    public Discount getDiscount() { return discount; }
    public Discount discount() { return discount; }
    public DiscountParams getDiscountParams() { return discountParams; }
    public List<Object> getDiscountList() { return discountList; }
    public void setDiscountList(List<Object> discountList) { this.discountList = discountList; }
    public String getDiscountAmount() { return discountAmount; }
    public void setDiscountAmount(String discountAmount) { this.discountAmount = discountAmount; }
    public String getDiscountLabel() { return discountLabel; }
    public void setDiscountLabel(String discountLabel) { this.discountLabel = discountLabel; }
    public String getDiscountType() { return discountType; }
    public void setDiscountType(String discountType) { this.discountType = discountType; }
    public String getDiscountValue() { return discountValue; }
    public void setDiscountValue(String discountValue) { this.discountValue = discountValue; }
    public boolean getDiscountVisible() { return discountVisible; }
    public void setDiscountVisible(boolean discountVisible) { this.discountVisible = discountVisible; }
    public boolean getDiscountVisibility() { return discountVisible; }
    public boolean isDiscountVisible() { return discountVisible; }
    public boolean getBannerDiscountVisibility() { return bannerDiscountVisibility; }
    public void setBannerDiscountVisibility(boolean bannerDiscountVisibility) { this.bannerDiscountVisibility = bannerDiscountVisibility; }
    public boolean getHasDiscount() { return hasDiscount; }
    public void setHasDiscount(boolean hasDiscount) { this.hasDiscount = hasDiscount; }

    // Take rate, listing fee, payment

    public Object getTakeRate() { return takeRate; }
    public void setTakeRate(Object takeRate) { this.takeRate = takeRate; }
    public Object takeRateInfo() { return takeRateInfo; }
    public void setTakeRateInfo(Object takeRateInfo) { this.takeRateInfo = takeRateInfo; }
    public Pair<Object, Object> sellerTakeRate() { return sellerTakeRate; }
    public void setSellerTakeRate(Pair<Object, Object> sellerTakeRate) { this.sellerTakeRate = sellerTakeRate; }
    public boolean getTakeRateEnabled() { return takeRateEnabled; }
    public void setTakeRateEnabled(boolean takeRateEnabled) { this.takeRateEnabled = takeRateEnabled; }
    public boolean getTakeRateVisible() { return takeRateVisible; }
    public boolean takeRateVisible() { return takeRateVisible; }
    public void setTakeRateVisible(boolean takeRateVisible) { this.takeRateVisible = takeRateVisible; }
    public boolean getListingFeeVisible() { return listingFeeVisible; }
    public void setListingFeeVisible(boolean listingFeeVisible) { this.listingFeeVisible = listingFeeVisible; }
    public boolean getHasSellerTakeRate() { return hasSellerTakeRate; }
    public void setHasSellerTakeRate(boolean hasSellerTakeRate) { this.hasSellerTakeRate = hasSellerTakeRate; }
    public boolean getHasItemsRed() { return hasItemsRed; }
    public void setHasItemsRed(boolean hasItemsRed) { this.hasItemsRed = hasItemsRed; }
    public boolean getItemsListContainsItemsRed() { return itemsListContainsItemsRed; }
    public void setItemsListContainsItemsRed(boolean itemsListContainsItemsRed) { this.itemsListContainsItemsRed = itemsListContainsItemsRed; }
    public boolean canSkip() { return canSkip; }
    public void setCanSkip(boolean canSkip) { this.canSkip = canSkip; }
    public GreenPaymentsData getGreenPaymentsData() { return greenPaymentsData; }

    // Location

    public String getCityId() { return cityId; }
    public String cityId() { return cityId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
    public String regionId() { return regionId; }
    public void setRegionId(String regionId) { this.regionId = regionId; }
    public String getDistrictId() { return districtId; }
    public void setDistrictId(String districtId) { this.districtId = districtId; }
    public String getZoneId() { return zoneId; }
    public void setZoneId(String zoneId) { this.zoneId = zoneId; }
    public String getZoneLabel() { return zoneLabel; }
    public void setZoneLabel(String zoneLabel) { this.zoneLabel = zoneLabel; }
    public String getZoneName() { return zoneName; }
    public void setZoneName(String zoneName) { this.zoneName = zoneName; }

    /**
     * Keeps null as null instead of turning it into the text "null" as String.valueOf would.
     */
    private static String asString(Object value) {
        return value == null ? null : value.toString();
    }

    // Event parameters

    /** The values handed over for the events; null values are left out. */
    public Map<String, Object> eventParameters() { return new LinkedHashMap<>(eventParameters); }

    /**
     * Null removes the key, so a parameter handed over as null drops the value set earlier instead
     * of being sent empty. Keys keep their first-insertion order, and overwriting a key keeps its
     * position. eventParameters() hands out a copy, so changes to that copy never reach this map.
     */
    private void putEventParameter(String key, Object value) {
        if (value == null) {
            eventParameters.remove(key);
        } else {
            eventParameters.put(key, value);
        }
    }

    // Parts

    public static class AdInfo {
        private String categoryId;
        private String itemCondition;
        public String getCategoryId() { return categoryId; }
        public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
        public String getItemCondition() { return itemCondition; }
        public void setItemCondition(String itemCondition) { this.itemCondition = itemCondition; }
    }

    public static class AdOwner {
        private String id;
        private String userId;
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        /**
         * Falls back to id when no user id was set: with id "42" and no setUserId call this
         * returns "42", and setUserId(null) brings the fallback back.
         */
        public String getUserId() { return userId != null ? userId : id; }
        public void setUserId(String userId) { this.userId = userId; }
    }

    public static class Listing {
        private String status;
        private String type;
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
    }

    public static class Seller {
        private String id;
        private String registrationDate;
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getRegistrationDate() { return registrationDate; }
        public void setRegistrationDate(String registrationDate) { this.registrationDate = registrationDate; }
    }

    public static class SellerInfo {
        private String id;
        private String name;
        private String type;
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        /**
         * Aliases of getId. getSellerName and sellerName likewise read name.
         */
        public String getSellerId() { return id; }
        public String sellerId() { return id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getSellerName() { return name; }
        public String sellerName() { return name; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
    }

    /**
     * bundle() makes a new one on each call and returns null only when both the name and the type
     * are null. One of them may still be null here: name "Pro" with no type gives
     * BundleInfo("Pro", null).
     */
    public static class BundleInfo {
        private final String name;
        private final String type;
        public BundleInfo(String name, String type) { this.name = name; this.type = type; }
        public String getName() { return name; }
        public String getType() { return type; }
    }

    /** Products of the journey as (id, group, flag) triples, and the purchase they belong to. */
    public static class ProductsInfo {
        /**
         * Starts empty and mutable, so track can append before any setter has run.
         */
        private List<Triple<Object, Object, Boolean>> triples = new ArrayList<>();
        private String packetId;
        private String vasFlowId;
        private String vasPurchaseId;
        public List<Triple<Object, Object, Boolean>> getTriples() { return triples; }
        /**
         * Copies into a new ArrayList, so later changes to the caller's list don't show here and
         * track appends to the copy. A null list throws NullPointerException inside copy; setList
         * behaves the same way.
         */
        public void setTriples(List<? extends Triple<?, ?, Boolean>> triples) { this.triples = copy(triples); }
        public void setList(List<? extends Triple<?, ?, Boolean>> triples) { this.triples = copy(triples); }
        /** The single product chosen on a screen replaces the earlier ones. */
        public void setProductInfo(Triple<?, ?, Boolean> triple) { this.triples = copy(java.util.Collections.singletonList(triple)); }
        /**
         * Appends to the current list. After setProductInfo it adds to that single-product list:
         * setProductInfo(a) then track(b) leaves [a, b].
         */
        public void track(Triple<?, ?, Boolean> triple) { this.triples.add(cast(triple)); }
        public String getPacketId() { return packetId; }
        public void setPacketId(String packetId) { this.packetId = packetId; }
        public String getVasFlowId() { return vasFlowId; }
        public void setVasFlowId(String vasFlowId) { this.vasFlowId = vasFlowId; }
        public String getVasPurchaseId() { return vasPurchaseId; }
        public void setVasPurchaseId(String vasPurchaseId) { this.vasPurchaseId = vasPurchaseId; }

        /**
         * Keeps order and duplicates. The elements are the same Triple objects; only the list is
         * new.
         */
        private static List<Triple<Object, Object, Boolean>> copy(List<? extends Triple<?, ?, Boolean>> triples) {
            List<Triple<Object, Object, Boolean>> list = new ArrayList<>();
            for (Triple<?, ?, Boolean> triple : triples) list.add(cast(triple));
            return list;
        }

        /**
         * The unchecked cast only widens the first two type arguments. Triple is read-only, so
         * holding it as Triple<Object, Object, Boolean> lets no one write a value of the wrong
         * type into it.
         */
        @SuppressWarnings("unchecked")
        private static Triple<Object, Object, Boolean> cast(Triple<?, ?, Boolean> triple) {
            return (Triple<Object, Object, Boolean>) triple;
        }
    }

    public static class Features {
        /**
         * Three parallel lists. The setters store the caller's list without copying, and nothing
         * here keeps the three lengths equal.
         */
        private List<String> codes = new ArrayList<>();
        private List<String> prices = new ArrayList<>();
        private List<String> types = new ArrayList<>();
        public List<String> getCodes() { return codes; }
        public void setCodes(List<String> codes) { this.codes = codes; }
        public List<String> getPrices() { return prices; }
        public void setPrices(List<String> prices) { this.prices = prices; }
        public List<String> getTypes() { return types; }
        public void setTypes(List<String> types) { this.types = types; }
    }

    public static class PriceInfo {
        private String duration;
        public String getDuration() { return duration; }
        public void setDuration(String duration) { this.duration = duration; }
    }

    public static class Discount {
        private String id;
        private String type;
        private String value;
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }

    public static class DiscountParams {
        private String discountId;
        private String discountTier;
        private String discountValue;
        public String getDiscountId() { return discountId; }
        public void setDiscountId(String discountId) { this.discountId = discountId; }
        public String getDiscountTier() { return discountTier; }
        public void setDiscountTier(String discountTier) { this.discountTier = discountTier; }
        public String getDiscountValue() { return discountValue; }
        public void setDiscountValue(String discountValue) { this.discountValue = discountValue; }
    }

    /**
     * Its status is separate from paymentStatus on the holder; neither is written from the other.
     */
    public static class GreenPaymentsData {
        private String code;
        private String payUOrderId;
        private String status;
        public String getCode() { return code; }
        public void setCode(String code) { this.code = code; }
        public String getPayUOrderId() { return payUOrderId; }
        public void setPayUOrderId(String payUOrderId) { this.payUOrderId = payUOrderId; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
    }
}
