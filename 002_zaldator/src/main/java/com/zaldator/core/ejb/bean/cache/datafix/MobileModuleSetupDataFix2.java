/*
 * Resets the mobile module list: it empties mobilemodulesetting, then inserts a fixed set of
 * module rows in one multi-row insert. The two statements run in order through CawDs.runUpdate,
 * each in its own try block, so a failed delete is logged and the insert still runs. Returns 0
 * whether or not either statement succeeds.
 */
package com.zaldator.core.ejb.bean.cache.datafix;

import com.zaldator.core.ejb.ds.CawDs;
import com.zaldator.core.share.handler.DataFixAdapter;
import com.zaldator.logging.CawLog;

import java.sql.SQLException;

public class MobileModuleSetupDataFix2 extends DataFixAdapter {

	public int run() {
		try {
			// Has no where clause and removes every row, so afterwards the table holds only the
			// rows inserted below.
			CawDs.runUpdate("delete from mobilemodulesetting;");
		} catch (SQLException e) {
			CawLog.error(e);
		}
		StringBuilder sql = new StringBuilder();
		// Each tuple is visible, order, buildIn, module key, English message and two Chinese
		// message variants. The N prefix marks the Chinese literals as national character strings.
		// The order values run 1 to 15, then 17 to 28.
		sql.append("insert into mobilemodulesetting(`visible`,`order`,`buildIn`,`module`,`moduleMessCode`,`moduleMessCn`,`moduleMessTw`) \n")
		.append(" values")
		.append(" (1,1,1,'Workflow','Workflow',N'流程',N'流程')")
		.append(",(1,2,1,'Dashboard','Dashboard',N'仪表板',N'儀表板')")
		.append(",(1,3,1,'Schedule','Schedule',N'日程',N'日程')")
		.append(",(1,4,1,'RealtimeDataCapture','Real-time Data Capture',N'实况数据采集',N'實況數據採集')")
		.append(",(1,5,1,'DocumentManagementSystem','Document Management System',N'文档管理',N'文檔管理')")
		.append(",(1,6,1,'Sally(Beta)','Sally(Beta)',N'阿四(測試版)',N'阿四(測試版)')")
		.append(",(1,7,1,'Telescope','Telescope',N'一查到底',N'一眼睇哂')")
		.append(",(1,8,1,'Customer','Customer',N'客户',N'客戶')")
		.append(",(1,9,1,'Vendor','Vendor',N'供应商',N'供應商')")
		.append(",(1,10,1,'Product','Product',N'产品',N'產品')")
		.append(",(1,11,1,'SalesQuotation','Sales Quotation',N'销售报价单',N'銷售報價單')")
		.append(",(1,12,1,'SalesOrder','Sales Order',N'销售订单',N'銷售合約')")
		.append(",(1,13,1,'PurchaseOrder','Purchase Order',N'采购订单',N'採購合約')")
		.append(",(1,14,1,'StockTake','Stock Take',N'盘点',N'盤點')")
		.append(",(1,15,1,'PickingList','Picking List',N'捡货单',N'執貨單')")
		.append(",(1,17,1,'eLeaveApplication','e-Leave Application',N'e-请假申请',N'e-請假申請')")
		.append(",(1,18,1,'eLeaveEnquiry','e-Leave Enquiry',N'e-请假查询',N'e-請假查詢')")
		.append(",(1,19,1,'eLeaveBalance','e-Leave Balance',N'e-假勤结余',N'e-休假結餘')")
		.append(",(1,20,1,'ePayrollEnquiry','e-Payroll Enquiry',N'e-薪资发放查询',N'e-薪資發放查詢')")
		.append(",(1,21,1,'eIR56BForm','e-IR56B Form',N'e-IR56B表单',N'e-IR56B表單')")
		.append(",(1,22,1,'eMyClaim','e-My Claim',N'e-我的报销',N'e-我的報賬')")
		.append(",(1,23,1,'eMyInterview','e-My Interview',N'e-我的面试',N'e-我的面試')")
		.append(",(1,24,1,'mLeaveApplicationEnquiry','m-Leave Application Enquiry',N'm-请假查询',N'm-請假查詢')")
		.append(",(1,25,1,'mLeaveCancellationEnquiry','m-Leave Cancellation Enquiry',N'm-销假查询',N'm-銷假查詢')")
		.append(",(1,26,1,'mLeaveBalance','m-Leave Balance',N'm-假勤结余',N'm-休假結餘')")
		.append(",(1,27,1,'eManualPunchCard','e-Manual Punch Card',N'e-手动补卡',N'e-手動補卡')")
		.append(",(1,28,1,'eOtApplication','e-OT Application',N'e-加班申请',N'e-加班申請');");

		try {
			CawDs.runUpdate(sql.toString());
		} catch (SQLException e) {
			CawLog.error(e);
		}
		return 0;
	}

}
