package com.zaldator.core.share.ebi;

import static org.testng.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.data.SqlTableField;
import com.zaldator.core.share.dto.query.SelectedResult;
import com.zaldator.core.share.localinterface.query.CombSetLocal;

import java.lang.reflect.Proxy;

import org.testng.annotations.Test;

/**
 * A chart of a query set read with query parameters (EbiChartUtil.getChartOpt): the x axis is
 * named by its field and labelled by its values.
 */
public class ChartByQueryParamsRuleTest {

    @Test
    public void theXAxisIsLabelledByItsValues() {
        SqlTable grouped = new SqlTable();
        grouped.addField(new SqlTableField("code", String.class));
        grouped.addField(new SqlTableField("qty", Double.class));
        for (Object[] values : new Object[][] {{"A", 10d}, {"B", 5d}}) {
            int row = grouped.addRow();
            grouped.setValue(row, "code", values[0]);
            grouped.setValue(row, "qty", values[1]);
        }
        JSONObject chartCfg = JSON.parseObject("{chartTypeOpt: {chartType: 'bar'}, displayOpt: {},"
                + " dataOpt: {xAxisField: {name: 'code'}, yAxisField: {name: 'qty', dataType: 'Num', calcType: 'Sum'}}}");
        EbiChartBase chart = EbiChartFactory.createChart("bar");
        // stands in for the query set EJB, which groups the rows on the server
        chart.combSetEJB = (CombSetLocal) Proxy.newProxyInstance(CombSetLocal.class.getClassLoader(),
            new Class<?>[] {CombSetLocal.class}, (proxy, method, args) -> new SelectedResult(grouped, null));

        JSONObject xAxis = chart.getChartOpt(1L, chartCfg, null).getJSONObject("chartOpt").getJSONArray("xAxis").getJSONObject(0);
        assertEquals(xAxis.getString("name"), "code");
        assertEquals(xAxis.getJSONArray("data"), JSON.parseArray("['A', 'B']"));
    }
}
