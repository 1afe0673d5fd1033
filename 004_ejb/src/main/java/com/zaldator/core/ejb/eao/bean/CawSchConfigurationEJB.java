/*
 * Stateless local bean whose single operation asks SchCacheLib to re-initialise its mobile-app
 * data, delegating through reInitMobileApp.
 */
package com.zaldator.core.ejb.eao.bean;

import com.zaldator.core.ejb.cluster.SchCacheLib;
import com.zaldator.core.ejb.eao.curd.SqlTableCurdEAO;
import com.zaldator.core.share.interfaces.local.CawSchConfigurationLocal;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Stateless;

@Stateless(name = "mac_sch/CawSchConfigurationEJB")
@Local(CawSchConfigurationLocal.class)
public class CawSchConfigurationEJB implements CawSchConfigurationLocal {

    @EJB
    protected SqlTableCurdEAO stEAO;

    @Override
    public void initSchConfig() {
        // The argument is fixed at 0, so nothing the caller passes changes what is re-initialised.
        SchCacheLib.reInitMobileApp(0);
    }
}
