/*
 * Decides whether applications are covered by keys listed in config/pay.info, a file resolved
 * through CawConfig.getJbossPath. checkPayInfo reads that TOML file, tests each listed app's key
 * with Ec.check_pay and records true or false per app code in the shared checkResult map.
 * checkAppPay runs that first and then walks AppManager's app list. It marks an app invalid when
 * the app appears in one of the three fixed name arrays, or has an entry in checkResult, without
 * holding a true result. isNotPay then reports whether any app was marked, so the flag only means
 * something after checkAppPay has run.
 */
package com.zaldator.core.share.payinfo;

import com.zaldator.CawConfig;
import com.zaldator.core.share.app.App;
import com.zaldator.core.share.app.AppManager;
import com.zaldator.core.share.lib.ListLib;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.toml.Toml;
import com.zaldator.fde.Ec;
import com.zaldator.logging.CawLog;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayInfoLib {


    /**
     * Maps an app code to the outcome of its key check and is filled only by checkPayInfo. Entries
     * are never removed, so an app checked in an earlier call keeps its last result unless the
     * file lists it again.
     */
    private static Map<String,Boolean> checkResult = new HashMap<String,Boolean>();

    /**
     * Result of the most recent checkAppPay call; it stays false until one has run.
     */
    private static boolean isNotPay = false;

    /**
     * This array and the next two list app names that checkAppPay always checks, even when
     * pay.info does not mention them. Matching uses String.equals, so it is exact and
     * case-sensitive.
     */
    public static final String[] m18PayApps = new String[]{
                                                "m18_devreg",
                                                "m18_flr",
                                                "m18_query",
                                                "m18_udflogic",
                                                "m18_wsapi"
                                               };

    public static final String[] ce01PayApps = new String[]{
                                                "ce01_ac",
                                                "ce01_alipay",
                                                "ce01_backflush",
                                                "ce01_bom",
                                                "ce01_cash",
                                                "ce01_catering",
                                                "ce01_consign",
                                                "ce01_consignac",
                                                "ce01_consol",
                                                "ce01_core",
                                                "ce01_costbom",
                                                "ce01_costprod",
                                                "ce01_crm",
                                                "ce01_crmevent",
                                                "ce01_crmtrdg",
                                                "ce01_cusrnp",
                                                "ce01_ecom",
                                                "ce01_edrac",
                                                "ce01_edrbom",
                                                "ce01_edrmrp",
                                                "ce01_edrpdcore",
                                                "ce01_edrprod",
                                                "ce01_edrtrdg",
                                                "ce01_epi",
                                                "ce01_epi_2",
                                                "ce01_eshop",
                                                "ce01_fa",
                                                "ce01_fps",
                                                "ce01_fpsac",
                                                "ce01_fpsconsign",
                                                "ce01_fpspos",
                                                "ce01_fpstrdg",
                                                "ce01_globalpayment",
                                                "ce01_hkinit",
                                                "ce01_invcollect",
                                                "ce01_lockmat",
                                                "ce01_lsp",
                                                "ce01_mfc",
                                                "ce01_mldr",
                                                "ce01_mrp",
                                                "ce01_octopus",
                                                "ce01_pdcore",
                                                "ce01_pdcoreac",
                                                "ce01_pexp",
                                                "ce01_pgmgmt",
                                                "ce01_pjm",
                                                "ce01_pjmac",
                                                "ce01_pmpcore",
                                                "ce01_poscore",
                                                "ce01_poscoreac",
                                                "ce01_posfront",
                                                "ce01_posglobpay",
                                                "ce01_posocto",
                                                "ce01_pospromo",
                                                "ce01_prm",
                                                "ce01_prod",
                                                "ce01_prodac",
                                                "ce01_prodex",
                                                "ce01_prodtp",
                                                "ce01_prq",
                                                "ce01_pzzh",
                                                "ce01_recurjl",
                                                "ce01_reverjl",
                                                "ce01_root",
                                                "ce01_sf",
                                                "ce01_sfpos",
                                                "ce01_trdg",
                                                "ce01_trdgac",
                                                "ce01_trdgex",
                                                "ce01_vat",
                                                "ce01_vatic",
                                                "ce01_vehd",
                                                "ce01_venrnp",
                                                "ce01_wechatpay",
                                                "ce01_xgz01",
                                                "ce01_xsho",
                                                "ce01_zacvat",
                                                "ce01_zpdcorevat",
                                                "ce01_zprodvat",
                                                "ce01_ztrdgvat"
                                                };

    public static final String[] ch01PayApps = new String[]{
                                                "ch01_attessp",
                                                "ch01_att",
                                                "ch01_casualessp",
                                                "ch01_casual",
                                                "ch01_cgg",
                                                "ch01_claimessp",
                                                "ch01_claim",
                                                "ch01_compleaveessp",
                                                "ch01_compleave",
                                                "ch01_core",
                                                "ch01_emp",
                                                "ch01_essp",
                                                "ch01_hkaleo",
                                                "ch01_hklawessp",
                                                "ch01_hklaw",
                                                "ch01_hkleave",
                                                "ch01_holiday",
                                                "ch01_insur",
                                                "ch01_leaveessp",
                                                "ch01_leavesch",
                                                "ch01_leave",
                                                "ch01_macau",
                                                "ch01_medicalessp",
                                                "ch01_medical",
                                                "ch01_payessp",
                                                "ch01_payroll",
                                                "ch01_payscale",
                                                "ch01_pubhol",
                                                "ch01_rdhol",
                                                "ch01_recruitessp",
                                                "ch01_recruit",
                                                "ch01_restday",
                                                "ch01_train",
                                                "ch01_varpay"};


    //check pay.info
    public static void checkPayInfo() {
        // Every failure below, from a missing file to an exception while parsing the TOML or
        // inside Ec.check_pay, lands in the outer catch, which logs one line and returns. Entries
        // written to checkResult before the failure stay in place.
        InputStream in;
        try {
            in = new FileInputStream(CawConfig.getJbossPath("config/pay.info"));
            // The inner try/finally closes the stream whether the loop finishes or throws, before
            // control reaches the outer catch.
            try {
                final Toml toml = new Toml().read(in);
                // An empty document returns early and leaves checkResult untouched.
                if (toml == null || toml.isEmpty()) {
                    return;
                }

                // Apps is read as a list of tables, each expected to hold a Code string and a Key
                // string. Without any Apps tables nothing is recorded.
                List<Toml> wsDatas = toml.getTables("Apps");
                if (wsDatas == null) {
                    return;
                }
                for (Toml temp : wsDatas) {
                    String appcode = temp.getString("Code");
                    // Codes that are empty or unknown to AppManager.getApp are skipped entirely.
                    // They never get a checkResult entry, so they cannot affect checkAppPay.
                    if (StringLib.isEmpty(appcode) || AppManager.getApp(appcode) == null) {
                        continue;
                    }
                    String key = temp.getString("Key");

                    // A listed app with no key is recorded as false rather than skipped.
                    // checkAppPay then treats it as invalid even when it appears in none of the
                    // fixed arrays.
                    if (StringLib.isEmpty(key)) {
                        checkResult.put(appcode,false);
                        continue;
                    }
                    // Ec.check_pay decides whether the key fits this app code. A false result is
                    // stored the same way as a missing key.
                    boolean isValid = Ec.check_pay(appcode, key);
                    if (!isValid) {
                        checkResult.put(appcode,false);
                        continue;
                    }
                    // Only an app whose key passes ends with true. A later table with the same
                    // Code overwrites this value, so the last one in the file wins.
                    checkResult.put(appcode,true);
                }
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (Exception ex) {
            CawLog.info("Read file pay.info failed.");
            return;
        }
    }

    /**
     * Refreshes checkResult and then classifies each app from AppManager.getAppList. For example,
     * an app named "ch01_leave" with no pay.info entry is in a fixed array and has no true result,
     * so it is collected as invalid and isNotPay becomes true. An app that is in no array and
     * absent from checkResult is ignored.
     */
    public static void checkAppPay(){
        checkPayInfo();
        List<String> payInvalidApp = new ArrayList<String>();
        for (App app : AppManager.getAppList()) {
            String appName = app.getName();
            boolean inPayList = false;
            // The three scans set inPayList when the name matches any entry of the fixed arrays.
            // They keep looping after a match, which does not change the outcome.
            for(String payApp:m18PayApps){
                if(payApp.equals(appName)){
                    inPayList = true;
                }
            }
            for(String payApp:ce01PayApps){
                if(payApp.equals(appName)){
                    inPayList = true;
                }
            }
            for(String payApp:ch01PayApps){
                if(payApp.equals(appName)){
                    inPayList = true;
                }
            }
            // Apps that are neither in checkResult nor in the fixed arrays need no key and are
            // passed over.
            if(!checkResult.containsKey(appName) && !inPayList){
                continue;
            }

            // With no recorded results at all, every app that reaches this point counts as
            // invalid. For example, on a first run with pay.info missing and three fixed-list apps
            // present, all three are collected.
            if(checkResult == null || checkResult.size() <= 0){
                payInvalidApp.add(appName);
                continue;
            }else{
                // Otherwise only an entry holding true lets the app pass; a false entry or no
                // entry at all marks it invalid. The cast unboxes the stored Boolean.
                if(checkResult.containsKey(appName) && (boolean)checkResult.get(appName)){
                    continue;
                } else{
                    payInvalidApp.add(appName);
                }
            }
        }

        // One invalid app is enough to set the flag, and an all-valid run resets it to false, so
        // the flag reflects only the latest call.
        if(ListLib.isNotEmpty(payInvalidApp)){
            isNotPay = true;
        }else{
            isNotPay = false;
        }
    }

    /**
     * Reports the flag from the most recent checkAppPay call and does not run the check itself.
     */
    public static boolean isNotPay(){
        return isNotPay;
    }

}
