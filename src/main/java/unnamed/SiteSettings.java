/*
 * Holds one settings record bound from JSON by Gson: a set of string values plus two ints, each
 * under exactly the key in its @SerializedName. No field depends on another, so the accessors can
 * be called in any order and return whatever was parsed or last set. Only IdAdminChat starts with
 * a value other than the type default.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SiteSettings {

    /**
     * Key casing varies across the JSON, for example "Linkedin_ID", "youtube_ID" and "SiteEmail".
     * Gson compares keys case-sensitively, so each name must match exactly or the field silently
     * stays null.
     */
    @Expose
    @SerializedName("Linkedin_ID")
    private String Linkedin_ID;
    @Expose
    @SerializedName("Linkedin")
    private String Linkedin;
    @Expose
    @SerializedName("youtube_ID")
    private String youtube_ID;
    @Expose
    @SerializedName("youtube")
    private String youtube;
    @Expose
    @SerializedName("instagram_ID")
    private String instagram_ID;
    /**
     * Starts at 1. Gson creates the object through the implicit no-arg constructor, so this
     * initialiser runs first and a response without "IdAdminChat" leaves 1. By contrast, a missing
     * "StatusChat" leaves 0.
     */
    @Expose
    @SerializedName("IdAdminChat")
    private int IdAdminChat=1;
    @Expose
    @SerializedName("instagram")
    private String instagram;
    @Expose
    @SerializedName("googlePlus_ID")
    private String googlePlus_ID;
    @Expose
    @SerializedName("googlePlus")
    private String googlePlus;
    @Expose
    @SerializedName("facebook_ID")
    private String facebook_ID;
    @Expose
    @SerializedName("facebook")
    private String facebook;
    /**
     * Plain int, so a missing key reads as 0 and looks the same as a 0 sent by the server.
     */
    @Expose
    @SerializedName("StatusChat")
    private int StatusChat;
    @Expose
    @SerializedName("twitter_ID")
    private String twitter_ID;
    @Expose
    @SerializedName("twitter")
    private String twitter;
    @Expose
    @SerializedName("SiteEmail")
    private String SiteEmail;
    @Expose
    @SerializedName("SiteMobile")
    private String SiteMobile;
    @Expose
    @SerializedName("SiteAddress")
    private String SiteAddress;
    @Expose
    @SerializedName("SiteAboutUs")
    private String SiteAboutUs;
    /**
     * The LinkPage values are stored as the strings received, and nothing in this class checks
     * their format.
     */
    @Expose
    @SerializedName("LinkPageTermsUse")
    private String LinkPageTermsUse;
    @Expose
    @SerializedName("LinkPagePrivacy")
    private String LinkPagePrivacy;
    @Expose
    @SerializedName("LinkPageProfileAuth")
    private String LinkPageProfileAuth;
    @Expose
    @SerializedName("LinkPageListPlans")
    private String LinkPageListPlans;
    @Expose
    @SerializedName("LinkPageAbout")
    private String LinkPageAbout;
    @Expose
    @SerializedName("LinkPageFAQ")
    private String LinkPageFAQ;
    @Expose
    @SerializedName("LinkPageContactUs")
    private String LinkPageContactUs;
    /**
     * Read like every other key; a missing entry leaves null, which callers of getWhatsapp must
     * handle.
     */
    @Expose
    @SerializedName("whatsapp")
    private String whatsapp;



    public String getFacebook() {
        return facebook;
    }

    public String getFacebook_ID() {
        return facebook_ID;
    }

    public String getGooglePlus() {
        return googlePlus;
    }

    public String getGooglePlus_ID() {
        return googlePlus_ID;
    }

    public int getIdAdminChat() {
        return IdAdminChat;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getInstagram_ID() {
        return instagram_ID;
    }

    public String getLinkPageAbout() {
        return LinkPageAbout;
    }

    public String getLinkPageContactUs() {
        return LinkPageContactUs;
    }

    public String getLinkPageFAQ() {
        return LinkPageFAQ;
    }

    public String getLinkPageListPlans() {
        return LinkPageListPlans;
    }

    public String getLinkPagePrivacy() {
        return LinkPagePrivacy;
    }

    public String getLinkPageProfileAuth() {
        return LinkPageProfileAuth;
    }

    public String getLinkPageTermsUse() {
        return LinkPageTermsUse;
    }

    public String getLinkedin() {
        return Linkedin;
    }

    public String getLinkedin_ID() {
        return Linkedin_ID;
    }

    public String getSiteAboutUs() {
        return SiteAboutUs;
    }

    public String getSiteAddress() {
        return SiteAddress;
    }

    public String getSiteEmail() {
        return SiteEmail;
    }

    public String getSiteMobile() {
        return SiteMobile;
    }

    public int getStatusChat() {
        return StatusChat;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getTwitter_ID() {
        return twitter_ID;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public String getYoutube() {
        return youtube;
    }

    public String getYoutube_ID() {
        return youtube_ID;
    }

    /**
     * this. is required here because the parameter has exactly the field's name. Setters for
     * capitalised fields, such as setIdAdminChat, assign without it because the names differ in
     * case.
     */
    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public void setFacebook_ID(String facebook_ID) {
        this.facebook_ID = facebook_ID;
    }

    public void setGooglePlus(String googlePlus) {
        this.googlePlus = googlePlus;
    }

    public void setGooglePlus_ID(String googlePlus_ID) {
        this.googlePlus_ID = googlePlus_ID;
    }

    /**
     * Replaces the starting value of 1 outright; no value, including 0, is treated specially.
     */
    public void setIdAdminChat(int idAdminChat) {
        IdAdminChat = idAdminChat;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public void setInstagram_ID(String instagram_ID) {
        this.instagram_ID = instagram_ID;
    }

    public void setLinkPageAbout(String linkPageAbout) {
        LinkPageAbout = linkPageAbout;
    }

    public void setLinkPageContactUs(String linkPageContactUs) {
        LinkPageContactUs = linkPageContactUs;
    }

    public void setLinkPageFAQ(String linkPageFAQ) {
        LinkPageFAQ = linkPageFAQ;
    }

    public void setLinkPageListPlans(String linkPageListPlans) {
        LinkPageListPlans = linkPageListPlans;
    }

    public void setLinkPagePrivacy(String linkPagePrivacy) {
        LinkPagePrivacy = linkPagePrivacy;
    }

    public void setLinkPageProfileAuth(String linkPageProfileAuth) {
        LinkPageProfileAuth = linkPageProfileAuth;
    }

    public void setLinkPageTermsUse(String linkPageTermsUse) {
        LinkPageTermsUse = linkPageTermsUse;
    }

    public void setLinkedin(String linkedin) {
        Linkedin = linkedin;
    }

    public void setLinkedin_ID(String linkedin_ID) {
        Linkedin_ID = linkedin_ID;
    }

    public void setSiteAboutUs(String siteAboutUs) {
        SiteAboutUs = siteAboutUs;
    }

    public void setSiteAddress(String siteAddress) {
        SiteAddress = siteAddress;
    }

    public void setSiteEmail(String siteEmail) {
        SiteEmail = siteEmail;
    }

    public void setSiteMobile(String siteMobile) {
        SiteMobile = siteMobile;
    }

    public void setStatusChat(int statusChat) {
        StatusChat = statusChat;
    }

    public void setTwitter(String twitter) {
        this.twitter = twitter;
    }

    public void setTwitter_ID(String twitter_ID) {
        this.twitter_ID = twitter_ID;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public void setYoutube(String youtube) {
        this.youtube = youtube;
    }

    public void setYoutube_ID(String youtube_ID) {
        this.youtube_ID = youtube_ID;
    }
}
