/*
 * Holds the SAML single sign-on login settings: an on/off flag, IdP and SP identifiers, a
 * certificate id, a code-to-id map and protocol details, with CACHE_KEY as a fixed string key.
 * Unlike its sibling beans it does not implement Serializable. Its members are plain getters and
 * setters, and samlCodeMap is the only field that starts non-null.
 */
package com.zaldator.core.share.dto.ge;

import java.util.HashMap;
import java.util.Map;

/**
 * SAML SSO login related GE setting
 */
public class SamlSetting {

    public static final String CACHE_KEY = "sysObject.samlSetting";

    private long id;
    private boolean useSamlLogin;       //if false, not use SAML SSO login
    private String idpLoginUrl;         //IdP login URL
    private String spIdentifier;        //SP ID
    private String userIdentifierKey;
    private long certificateId;         //SAML cert id
    /**
     * Starts as an empty HashMap, so getSamlCodeMap returns a map rather than null unless
     * setSamlCodeMap was given null.
     */
    private Map<String, Long> samlCodeMap = new HashMap<>();
    private boolean checkResp;
    /**
     * protocol and artiResUrl have no default and stay null until set.
     */
    private String protocol;
    private String artiResUrl;

    public SamlSetting() {
        super();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isUseSamlLogin() {
        return useSamlLogin;
    }

    public void setUseSamlLogin(boolean useSamlLogin) {
        this.useSamlLogin = useSamlLogin;
    }

    public String getIdpLoginUrl() {
        return idpLoginUrl;
    }

    public void setIdpLoginUrl(String idpLoginUrl) {
        this.idpLoginUrl = idpLoginUrl;
    }

    public String getSpIdentifier() {
        return spIdentifier;
    }

    public void setSpIdentifier(String spIdentifier) {
        this.spIdentifier = spIdentifier;
    }

    public String getUserIdentifierKey() {
        return userIdentifierKey;
    }

    public void setUserIdentifierKey(String userIdentifierKey) {
        this.userIdentifierKey = userIdentifierKey;
    }

    public long getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(long certificateId) {
        this.certificateId = certificateId;
    }

    /**
     * Returns the held map itself, so a caller's puts and removes change this setting.
     */
    public Map<String, Long> getSamlCodeMap() {
        return samlCodeMap;
    }

    /**
     * Stores the reference as given, so a later change to the caller's map shows through here.
     */
    public void setSamlCodeMap(Map<String, Long> samlCodeMap) {
        this.samlCodeMap = samlCodeMap;
    }

    public boolean isCheckResp() {
        return checkResp;
    }

    public void setCheckResp(boolean checkResp) {
        this.checkResp = checkResp;
    }


    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getArtiResUrl() {
        return artiResUrl;
    }

    public void setArtiResUrl(String artiResUrl) {
        this.artiResUrl = artiResUrl;
    }
}
