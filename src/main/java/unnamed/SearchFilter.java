/*
 * Product search parameters that convert to and from string maps. toQuery() builds the request map
 * of 14 keys and adds GPS only when distance matters. toQuery(SearchFilter) writes a fuller map
 * that also carries the display labels, the order status and the min and max prices, and
 * parseQuery reads that map back. parseQueryShort reads exactly the 14 keys toQuery() writes. Both
 * parse methods return a new SearchFilter and leave the instance they are called on unchanged.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import java.io.Serializable;

/**
 * Search parameters that round-trip through a string ArrayMap. The defaults mean page 1 of 20
 * items, with no category or order and a price range of 0 to 1000.
 */
public class SearchFilter implements Serializable {

    private int page = 1;
    private int countItem = 20;
    private int idItem = 0;
    /**
     * toQuery() treats an orderBy of 1 as needing GPS, the same as a positive farFromMe.
     */
    private int orderBy = -1;
    private int idCategory = -1;
    private String idCountrieCities = "";
    /**
     * Each new instance reads the saved user GPS, including the fresh instances the parse methods
     * create before they overwrite it.
     */
    private String gps = PrefsHelper.getUserGps();
    private String name = "";
    /**
     * fromPrice and toPrice are the chosen range, and toQuery() sends them. minPrice and maxPrice
     * are separate fields that travel only through the full map.
     */
    private int toPrice = 1000;
    private int fromPrice = 0;
    private long fromDate = 0;
    private long toDate = 0;
    private int quantity = 0;
    /**
     * The labels, cityName, categoryTitle and statusOrderBy have no default, so they stay null
     * until they are set.
     */
    private String fromDateLabel;
    private String toDateLabel;
    private int farFromMe = 0;
    private String cityName;
    private String categoryTitle;
    private String statusOrderBy;
    private int minPrice = 0;
    private int maxPrice = 1000;

    /**
     * Every numeric key must be present and hold integer text, or parseInt throws
     * NumberFormatException; a missing key gives null, which parseInt also rejects. A map from
     * toQuery() has no MaxPrice or MinPrice, so it fails at MaxPrice; parseQueryShort is the
     * reader for that map.
     */
    public SearchFilter parseQuery(ArrayMap<String, String> paramMap) {
        SearchFilter searchParam=new SearchFilter();
        searchParam.setPage(Integer.parseInt(paramMap.get("Page")));
        searchParam.setCountItem(Integer.parseInt(paramMap.get("CountItem")));
        searchParam.setIdItem(Integer.parseInt(paramMap.get("IdItem")));
        searchParam.setOrderBy(Integer.parseInt(paramMap.get("OrderBy")));
        // A missing string key just leaves the field null. A statusOrderBy written as "null" by
        // toQuery(SearchFilter) comes back as that text, not as null.
        searchParam.setStatusOrderBy(paramMap.get("statusOrderBy"));

        searchParam.setIdCategory(Integer.parseInt(paramMap.get("IdCategory")));
        searchParam.setCategoryTitle(paramMap.get("categoryTitle"));
        searchParam.setFromDateLabel(paramMap.get("FromDateLabel"));
        searchParam.setToDateLabel(paramMap.get("ToDateLabel"));
        searchParam.setIdCountrieCities(paramMap.get("IdCountrieCities"));
        searchParam.setCityName(paramMap.get("cityName"));
        // The map's GPS value replaces the saved user GPS that the new instance started with.
        searchParam.setGps(paramMap.get("GPS"));
        searchParam.setName(paramMap.get("Name"));
        searchParam.setToPrice(Integer.parseInt(paramMap.get("ToPrice")));
        searchParam.setFromPrice(Integer.parseInt(paramMap.get("FromPrice")));
        searchParam.setFromDate(Long.parseLong(paramMap.get("FromDate")));
        searchParam.setToDate(Long.parseLong(paramMap.get("ToDate")));
        searchParam.setQuantity(Integer.parseInt(paramMap.get("Quantity")));
        searchParam.setFarFromMe(Integer.parseInt(paramMap.get("FarFromMe")));
        searchParam.setMaxPrice(Integer.parseInt(paramMap.get("MaxPrice")));
        searchParam.setMinPrice(Integer.parseInt(paramMap.get("MinPrice")));

        return searchParam;
    }

    /**
     * Numbers become decimal text through + "". For example, farFromMe 0 with orderBy 2 sends GPS
     * as "", orderBy 1 sends the stored gps, and farFromMe 5 sends the stored gps whatever orderBy
     * is.
     */
    public ArrayMap<String, String> toQuery(){
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("Page", page + "");
        params.put("CountItem", countItem + "");
        params.put("IdItem", idItem + "");
        params.put("IdCategory", idCategory + "");
        // IdCountrieCities and Name go in unchanged, so a null set through the setters is put into
        // the map as null.
        params.put("IdCountrieCities", idCountrieCities);

        params.put("FromPrice", fromPrice + "");
        params.put("ToPrice", toPrice + "");
        params.put("Name", name);
        params.put("FromDate", fromDate + "");
        params.put("ToDate", toDate + "");
        params.put("Quantity", quantity + "");
        // GPS is only sent when filtering by distance or ordering by it
        params.put("GPS", farFromMe <= 0 && orderBy != 1 ? "" : gps);
        params.put("FarFromMe", farFromMe + "");
        params.put("OrderBy", orderBy + "");
        return params;
    }

    /**
     * Reads every value from the argument, not from this, so the result does not depend on the
     * instance it is called on. Together with parseQuery it carries all 20 keys.
     */
    public ArrayMap<String, String> toQuery(SearchFilter searchParam) {
        ArrayMap<String, String> query=new ArrayMap<>();

        query.put("Page",searchParam.getPage()+"");
        query.put("CountItem",searchParam.getCountItem()+"");
        query.put("IdItem",searchParam.getIdItem()+"");
        query.put("OrderBy",searchParam.getOrderBy()+"");
        // + "" turns a null statusOrderBy into the text "null". The label and name values below
        // are put unchanged and may be null.
        query.put("statusOrderBy",searchParam.getStatusOrderBy()+"");

        query.put("IdCategory",searchParam.getIdCategory()+"");
        query.put("categoryTitle",searchParam.getCategoryTitle());
        query.put("FromDateLabel",searchParam.getFromDateLabel());
        query.put("ToDateLabel",searchParam.getToDateLabel());

        query.put("IdCountrieCities",searchParam.getIdCountrieCities());
        query.put("cityName",searchParam.getCityName());
        // Unlike toQuery(), GPS is always written here, whatever farFromMe and orderBy hold.
        query.put("GPS",searchParam.getGps());
        query.put("Name",searchParam.getName());
        query.put("FromPrice",searchParam.getFromPrice()+"");
        query.put("ToPrice",searchParam.getToPrice()+"");
        query.put("FromDate",searchParam.getFromDate()+"");
        query.put("ToDate",searchParam.getToDate()+"");
        query.put("Quantity",searchParam.getQuantity()+"");
        query.put("FarFromMe",searchParam.getFarFromMe()+"");
        query.put("MaxPrice",searchParam.getMaxPrice()+"");
        query.put("MinPrice",searchParam.getMinPrice()+"");
        return query;
    }

    /**
     * The same parse as parseQuery, limited to the keys toQuery() writes. The labels, city name,
     * category title, order status and the min and max prices keep their defaults, and each
     * numeric key still has to hold integer text.
     */
    public SearchFilter parseQueryShort(ArrayMap<String, String> paramMap) {

        SearchFilter searchParam=new SearchFilter();
        searchParam.setPage(Integer.parseInt(paramMap.get("Page")));
        searchParam.setCountItem(Integer.parseInt(paramMap.get("CountItem")));
        searchParam.setIdItem(Integer.parseInt(paramMap.get("IdItem")));
        searchParam.setOrderBy(Integer.parseInt(paramMap.get("OrderBy")));
        searchParam.setIdCategory(Integer.parseInt(paramMap.get("IdCategory")));
        searchParam.setIdCountrieCities(paramMap.get("IdCountrieCities"));
        searchParam.setGps(paramMap.get("GPS"));
        searchParam.setName(paramMap.get("Name"));
        searchParam.setToPrice(Integer.parseInt(paramMap.get("ToPrice")));
        searchParam.setFromPrice(Integer.parseInt(paramMap.get("FromPrice")));
        searchParam.setFromDate(Long.parseLong(paramMap.get("FromDate")));
        searchParam.setToDate(Long.parseLong(paramMap.get("ToDate")));
        searchParam.setQuantity(Integer.parseInt(paramMap.get("Quantity")));
        searchParam.setFarFromMe(Integer.parseInt(paramMap.get("FarFromMe")));

        return searchParam;

    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setFromDate(long fromDate) {
        this.fromDate = fromDate;
    }

    public int getPage() {
        return page;
    }

    public void setCountItem(int countItem) {
        this.countItem = countItem;
    }

    public void setToDate(long toDate) {
        this.toDate = toDate;
    }

    public int getCountItem() {
        return countItem;
    }

    public void setIdItem(int idItem) {
        this.idItem = idItem;
    }

    public int getIdItem() {
        return idItem;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public int getOrderBy() {
        return orderBy;
    }

    public void setIdCategory(int idCategory) {
        this.idCategory = idCategory;
    }

    public void setIdCountrieCities(String idCountrieCities) {
        this.idCountrieCities = idCountrieCities;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToPrice(int toPrice) {
        this.toPrice = toPrice;
    }

    public void setFromPrice(int fromPrice) {
        this.fromPrice = fromPrice;
    }

    public void setFromDateLabel(String fromDateLabel) {
        this.fromDateLabel = fromDateLabel;
    }

    public void setToDateLabel(String toDateLabel) {
        this.toDateLabel = toDateLabel;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setStatusOrderBy(String statusOrderBy) {
        this.statusOrderBy = statusOrderBy;
    }

    public int getIdCategory() {
        return idCategory;
    }

    public String getIdCountrieCities() {
        return idCountrieCities;
    }

    public String getGps() {
        return gps;
    }

    public String getName() {
        return name;
    }

    public int getToPrice() {
        return toPrice;
    }

    public int getFromPrice() {
        return fromPrice;
    }

    public long getFromDate() {
        return fromDate;
    }

    public long getToDate() {
        return toDate;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getFromDateLabel() {
        return fromDateLabel;
    }

    public String getToDateLabel() {
        return toDateLabel;
    }

    public void setFarFromMe(int farFromMe) {
        this.farFromMe = farFromMe;
    }

    public int getFarFromMe() {
        return farFromMe;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCategoryTitle() {
        return categoryTitle;
    }

    public String getStatusOrderBy() {
        return statusOrderBy;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }
}
