package com.zaldator.ir;

/**
 * Company details offered to report templates (macvar.getCompany()), read from the dept record of
 * the business entity.
 */
public class CawJrCompany {

    /**
     * Id of the company (business entity)
     */
    private long coId;

    /**
     * Company code
     */
    private String coName;

    /**
     * Report title, or the description when the title is empty
     */
    private String coDesc;

    /**
     * Image code of the logo
     */
    private String coLogo;

    private String address;

    private String postal;

    private String tel;

    private String coFax;

    private String email;

    /**
     * Web site
     */
    private String coWeb;

    public long getCoId() {
        return coId;
    }

    public void setCoId(long coId) {
        this.coId = coId;
    }

    public String getCoName() {
        return coName;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    public String getCoDesc() {
        return coDesc;
    }

    public void setCoDesc(String coDesc) {
        this.coDesc = coDesc;
    }

    public String getCoLogo() {
        return coLogo;
    }

    public void setCoLogo(String coLogo) {
        this.coLogo = coLogo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostal() {
        return postal;
    }

    public void setPostal(String postal) {
        this.postal = postal;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCoFax() {
        return coFax;
    }

    public void setCoFax(String coFax) {
        this.coFax = coFax;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCoWeb() {
        return coWeb;
    }

    public void setCoWeb(String coWeb) {
        this.coWeb = coWeb;
    }
}
