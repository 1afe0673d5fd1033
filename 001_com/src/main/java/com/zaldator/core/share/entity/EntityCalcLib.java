/*
 * Evaluates filter condition trees against either a whole SqlEntity or one row of an SqlTable.
 * isConditionPass walks a FilterGroupDto recursively through isGroupPass, which short-circuits on
 * and/or modes. Each leaf goes to isFilterPass, which reads the field with getValue, gathers
 * formula variables from the same entity, and then calls the compareValue overload that matches
 * the value's runtime type: String, Boolean, Date or Number. Leaf fields starting with "[F]" are
 * checked instead against the set built by getFooterValue, while isFooterCondPass requires some
 * row of a named table to satisfy every criterion. The _table methods repeat the same walk for a
 * single row, using a data dictionary table for lookup paths, and no state is kept between calls.
 */
package com.zaldator.core.share.entity;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.dto.FilterCriteria;
import com.zaldator.core.share.dto.FilterCriteriaDto;
import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.dto.FilterGroupDto.FilterMode;
import com.zaldator.core.share.dto.formula.FormulaDto;
import com.zaldator.core.share.dto.formula.FormulaReturnType;
import com.zaldator.core.share.dto.ge.DateFormulaResult;
import com.zaldator.core.share.lib.ConvertLib;
import com.zaldator.core.share.lib.DateLib;
import com.zaldator.core.share.lib.DatePart;
import com.zaldator.core.share.lib.StringLib;
import com.zaldator.core.share.meta.dd.DdColumn;
import com.zaldator.core.share.meta.dd.DdTable;
import com.zaldator.core.share.meta.module.Module;
import com.zaldator.core.share.meta.pattern.CawPattern;
import com.zaldator.core.share.meta.pattern.LookupPattern;
import com.zaldator.core.share.meta.search.Operators;
import com.zaldator.core.share.meta.search.StLookupDto;
import com.zaldator.core.share.meta.search.StLookupLib;
import com.zaldator.core.share.server.CawGlobal;
import com.zaldator.core.share.udf.DateFormulaLib;
import com.zaldator.core.share.udf.FormulaLib;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stateless static helpers; every method takes everything it needs through its arguments.
 */
public class EntityCalcLib
{
	/**
	 * A null entity or null condition group counts as a pass, so absent conditions never block;
	 * otherwise the root group is evaluated with its own mode.
	 */
	public static boolean isConditionPass(SqlEntity entity, FilterGroupDto conds)
	{
		if(conds == null || entity == null)
		{
			return true;
		}
		
		return isGroupPass(entity, conds.getMode(), conds.getCriterias());
	}
	
	/**
	 * Both checks must pass; the footer check is skipped once the detail conditions fail.
	 */
	public static boolean isConditionPass(SqlEntity entity, FilterGroupDto conds, FilterGroupDto footerCond)
	{
		//检查筛选条件
		boolean dtlPass = EntityCalcLib.isConditionPass(entity, conds);
		if(!dtlPass)
		{
			return false;
		}
		
		//检查表尾条件
		return isFooterCondPass(entity, footerCond);
	}
	
	/**
	 * Criteria are ANDed, and only FilterCriteriaDto items are checked; nested groups are skipped,
	 * and an empty list passes. Each criterion must name "table.field" and needs at least one row
	 * whose non-null value of a supported type satisfies it.
	 */
	public static boolean isFooterCondPass(SqlEntity entity, FilterGroupDto footerCond)
	{
		if(entity == null || footerCond == null)
		{
			return true;
		}
		
		List<FilterCriteria> criterias = footerCond.getCriterias();
		if(criterias == null || criterias.isEmpty())
		{
			return true;
		}
		
		for(FilterCriteria item : criterias)
		{
			if(item instanceof FilterCriteriaDto)
			{
				FilterCriteriaDto criteria = (FilterCriteriaDto) item;
				
				String condField = criteria.getField();
				String tableName = "";
				// Splits on the last dot, so "a.b.c" gives table "a.b" and field "c".
				if(condField.indexOf('.') > -1)
				{
					tableName = condField.substring(0, condField.lastIndexOf('.'));
					condField = condField.substring(condField.lastIndexOf('.')+1);
				
					SqlTable data = entity.getData(tableName);
					if(data == null || !data.isFieldExist(condField))
					{
						return false;
					}
					
					Object value = null;
					boolean pass = false;
					// An empty table leaves pass false, so the criterion fails.
					if(data.size() > 0)
					{
						for(int i : data)
						{
							value = data.getValue(i, condField);
							if(value == null)
							{
								// Null cells are skipped rather than failing the criterion; only a
								// later matching row can set pass.
								continue;
							}
							
							if(value instanceof String)
							{
								if( compareValue((String) value, criteria, null) == false)
								{
									continue;
								}
								pass = true;//此行符合条件
							}
							else if(value instanceof Boolean)
							{
								if( compareValue(((Boolean)value).booleanValue(), criteria, null) == false)
								{
									continue;
								}
								pass = true;//此行符合条件
							}
							else if(value instanceof Date)
							{
								if( compareValue((Date) value, criteria, null) == false)
								{
									continue;
								}
								pass = true;//此行符合条件
							}
							else if(value instanceof Number)
							{
								if( compareValue((Number) value, criteria, null) == false)
								{
									continue;
								}
								pass = true;//此行符合条件
							}
							else
							{
								// Values of any other type never match.
								continue;
							}
							
							// Reached only after a row matched, so the remaining rows need not be
							// checked.
							break;//条件已经符合，直接跳出循环
						}
					}
					
					if(pass == false)
					{
						return false;//表身没有一行可以满足条件，所以false
					}
				}
				else
				{
					// A field without a table prefix cannot be resolved and fails.
					return false;
				}
			}
		}
		
		return true;
	}
	
	/**
	 * In or mode the first passing item returns true; in and mode the first failing item returns
	 * false. If the loop finishes, the result is the last item's outcome: and over [true, true]
	 * gives true, and or over [false, false] gives false. Items that are neither groups nor
	 * criteria count as failures.
	 */
	private static boolean isGroupPass(SqlEntity entity, FilterMode mode, List<FilterCriteria> criterias)
	{
		if(criterias == null || criterias.isEmpty())
		{
			return true;
		}
		
		boolean returnValue = true;
		for(int i = 0; i <criterias.size(); i++)
		{
			FilterCriteria criteria = criterias.get(i);

			boolean pass = false;
			if(criteria instanceof FilterGroupDto)
			{
				pass = isGroupPass(entity, ((FilterGroupDto)criteria).getMode(), ((FilterGroupDto)criteria).getCriterias());
			}
			else if(criteria instanceof FilterCriteriaDto)
			{
				pass = isFilterPass(entity, (FilterCriteriaDto) criteria);
			}
			if(pass && FilterMode.or.equals(mode))
			{
				return true;
			}
			else if(pass == false && FilterMode.and.equals(mode))
			{
				return false; 
			}
			
			returnValue = pass;
		}
		
		return returnValue;
	}
	
	/**
	 * 检查表尾的筛选，fieldName以[F]开头，例如[F]xxx.code
	 */
	private static boolean isFooterFilterPass(SqlEntity entity, FilterCriteriaDto fcDto)
	{
		// Footer values and criterion values are both compared as text of a long, so a criterion
		// 12.0 becomes 12 and then "12", which matches a footer value "12". Items that fail to
		// convert are skipped silently.
		String fieldName = fcDto.getField();
		
		Set<String> values = getFooterValue(entity, fieldName);
		
		Object[] typedValues = null;
		// Only IN and NOTIN read a list; every other operator uses a single value converted to
		// Double.
		if( Operators.IN.equals(fcDto.getOperator()) || Operators.NOTIN.equals(fcDto.getOperator()) )
		{
			typedValues = getDtoValues(fcDto, null);
		}
		else
		{
			typedValues = new Object[]{getDtoValue(fcDto, Double.class, null)};
		}
		
		switch (fcDto.getOperator())
		{
		case EQUAL:
		case IN:
		{
			// With no footer values, EQUAL and IN cannot match.
			if(values == null || values.isEmpty())
			{
				return false;
			}
			
			for( Object value : typedValues )
			{
				try
				{
					String tv = ConvertLib.toString(ConvertLib.toLong(value));

					if(values.contains(tv))
					{
						return true;
					}
				}catch(Exception e) {}
			}
			
			return false;
		}
		case UNEQUAL:
		case NOTIN:
		{
			// With no footer values, UNEQUAL and NOTIN pass.
			if(values == null || values.isEmpty())
			{
				return true;
			}
			
			for( Object value : typedValues )
			{
				try
				{
					String tv = ConvertLib.toString(ConvertLib.toLong(value));
					if(values.contains(tv))
					{
						return false;
					}
				}catch(Exception e) {}
			}
			
			return true;
		}
		// Ordering and text operators are not supported for footer fields.
		default:
			return false;
		}
	}
	
	/**
	 * Expects a three-character prefix before the table name, so "[F]dtl.code" reads table "dtl"
	 * and column "code". A field without a dot, or an unknown table, yields null.
	 */
	public static Set<String> getFooterValue(SqlEntity entity, String field)
	{
		String originalField = field;
		if(entity == null || StringLib.isEmpty(field))
		{
			return null;
		}
		
		SqlTable table = null;
		
		if(field.indexOf('.') > -1)
		{
			String tableName = field.substring(3, field.indexOf('.'));
			
			field = field.substring(field.indexOf('.')+1);
			
			table = entity.getData(tableName);
		}
		
		if(table == null)
		{
			return null;
		}
		
		Set<String> result = new HashSet<String>();
		
		// For a "[R]" field, row 1 of the column named by the whole original field holds a comma
		// list; empty items are dropped, so "a,,b" gives {"a", "b"}.
		if(originalField.endsWith("[R]"))
		{
			//已选中，格式为xx,yyy,zz，是用,分隔的
			//格式为[F]xxxxxx[R]，xxxxxx是field
			
			String value = table.getValueStr(1, originalField);
			if( !StringLib.isEmpty(value) )
			{
				String[] items = value.split(",");
				for(String item : items)
				{
					if( !StringLib.isEmpty(item) )
					{
						result.add(item);
					}
				}
			}
		}
		else
		{
			//未选中，取出表尾的字段的所有值
			String value = null;
			// Otherwise the non-null text of every row is collected, and duplicates collapse in
			// the set.
			for(int i : table)
			{
				value = table.getValueStr(i, field);
				if(value == null)
				{
					continue;
				}
				result.add(value);
			}
		}
		

		return result;
	}

	private static boolean isFilterPass(SqlEntity entity, FilterCriteriaDto fcDto){
		String fieldName = fcDto.getField();
		
		if(fieldName.startsWith("[F]"))
		{
			return isFooterFilterPass(entity, fcDto);
		}
		
		// Read before the loop below reuses fieldName for variable paths.
		Object value = getValue(entity, fieldName, Object.class);
		
		Map<String, Object> data = null;
		
		String formula = fcDto.getFormula();
		if(StringLib.isNotEmpty(formula))
		{
			data = new HashMap<String, Object>();
			Set<String> variables = StringLib.getVarsOfFormula(formula);
			for(String variable : variables)
			{
				// Formula variables use underscores for dots, so variable "main_qty" reads field
				// "main.qty"; the map stays keyed by the original variable name.
				fieldName = variable.replace("_", ".");
				Object variableVal = getValue(entity, fieldName, Object.class);
				data.put(variable, variableVal);
			}
		}
		
		if(value == null)
		{
			// A missing field value fails the criterion whatever the operator.
			return false;
		}

		if(value instanceof String)
		{
			return compareValue((String) value, fcDto, data);
		}
		else if(value instanceof Boolean)
		{
			return compareValue(((Boolean)value).booleanValue(), fcDto, data);
		}
		else if(value instanceof Date)
		{
			return compareValue((Date) value, fcDto, data);
		}
		else if(value instanceof Number)
		{
			return compareValue((Number) value, fcDto, data);
		}
		else
		{
			// Values of other runtime types never pass.
			return false;
		}
	}
	
	/**
	 * 获取dto中的值，并进行公式运算、内部类型转换；如果dto为null则生成一个空值（时间为全零时间）
	 * @param clazz 如果值类型不正确，则会强制转换
	 */
	@SuppressWarnings("unchecked")
	private static <T> T getDtoValue(FilterCriteriaDto fcDto, Class<T> clazz, Map<String, Object> data) {
		// With no dto, a neutral value is returned: an empty string, zero, false, or DateLib's
		// empty time.
		if(fcDto == null)
		{
			//生成一个空值
			if(clazz.isAssignableFrom(String.class))
			{
				return (T) "";
			}
			else if(clazz.isAssignableFrom(Double.class))
			{
				return (T) Integer.valueOf(0);
			}
			else if(clazz.isAssignableFrom(Boolean.class))
			{
				return (T) Boolean.valueOf(false);
			}
			else if(clazz.isAssignableFrom(Date.class))
			{
				return (T) DateLib.getEmptyTime();
			}
			return null;
		}

		Object value = null;
		
		// Without a formula the stored value is used; otherwise FormulaLib runs with a return type
		// chosen from clazz, and the variable map is attached only when it is non-empty.
		if (StringLib.isEmpty(fcDto.getFormula())) {
			value = fcDto.getValue();
		} else {
			// 构造为FormulaDto，并指定value的类型
			FormulaDto dto = new FormulaDto();
			dto.setFormula(fcDto.getFormula());
			if(data != null && !data.isEmpty())
			{
				dto.setData(data);
			}

			// Object.class is assignable from String.class, so a request for Object takes this
			// String branch.
			if (clazz.isAssignableFrom(String.class)) {
				dto.setType(FormulaReturnType.STRING);
			} else if (clazz.isAssignableFrom(Double.class)) {
				dto.setType(FormulaReturnType.NUMBER);
			} else if (clazz.isAssignableFrom(Boolean.class)) {
				dto.setType(FormulaReturnType.BOOLEAN);
			} else if (clazz.isAssignableFrom(Date.class)) {
				dto.setType(FormulaReturnType.DATETIME);
			} else {
				// 默认为String类型
				dto.setType(FormulaReturnType.STRING);
			}

			value = FormulaLib.run(dto);
		}
		
		// A String request returns the value without conversion; the other requested types are
		// converted through ConvertLib.
		if(clazz.isAssignableFrom(String.class))
		{
			return (T) value;
		}
		else if(clazz.isAssignableFrom(Double.class))
		{
			return (T) ConvertLib.toDouble(value);
		}
		else if(clazz.isAssignableFrom(Boolean.class))
		{
			return (T) (Boolean) ConvertLib.toBoolean(value);
		}
		else if(clazz.isAssignableFrom(Date.class))
		{
			return (T) ConvertLib.toDate(value, Date.class);
		}
		return (T) value;
	}
	
	/**
	 * 获取dto中的值数组；值为空时运算公式并按,分隔；都为空时返回空数组
	 */
	private static Object[] getDtoValues(FilterCriteriaDto fcDto, Map<String, Object> data)
	{
		// A stored value is cast to Object[] and used as is. Without one, the formula result is
		// split on commas, so "1,2,3" gives three strings; with neither, the array is empty.
		if(fcDto == null)
		{
			return new String[0];
		}
		
		Object[] values = (Object[]) fcDto.getValue();
		if( values == null )
		{
			String formula = fcDto.getFormula();
			if( StringLib.isNotEmpty(formula) )
			{
				String value = FormulaLib.run(formula);
				return value.split(",");
			}
			else
			{
				return new String[0];
			}
		}
		else
		{
			return values;
		}
	}
	/**
	 * @param data 存放公式的变量
	 */
	private static boolean compareValue(String fieldValue, FilterCriteriaDto fcDto, Map<String, Object> data)
	{
		// The single value defaults to "" both for IN/NOTIN and for a null dto value, so the
		// operators below never see null.
		String value = "";
		Object[] values = null;
		if( Operators.IN.equals(fcDto.getOperator()) || Operators.NOTIN.equals(fcDto.getOperator()) )
		{
			values = getDtoValues(fcDto, data);
		}
		else
		{
			value = getDtoValue(fcDto, String.class, data);
		}
		if(value == null)
		{
			value = "";
		}
		
		switch (fcDto.getOperator())
		{
		case EQUAL:
		{
			return fieldValue.equals(value);
		}
		case IN:
		{
			// 空值处理
			if(null != values && values.length > 0){
				for(Object objValue : values){
					if(fieldValue.equals(ConvertLib.toString(objValue))){
						return true;
					}
				}
			}else{
				if(fieldValue.isEmpty()){  //fieldValue为空时，与空数组相匹配
					return true;
				}
			}
			return false;
		}
		case UNEQUAL:
			return !fieldValue.equals(value);
		case NOTIN:{
			// 空值处理
			if(null != values && values.length > 0){
				for(Object strValue : values){
					// Here each list item is converted to text and then compared to the field.
					if(fieldValue.equals(ConvertLib.toString(strValue))){
						return false;
					}
				}
			}else {
				// Mirrors IN: an empty list excludes only an empty field value.
				if(fieldValue.isEmpty()){
					return false;
				}
			}

			return true;
		}
		case LARGERTHAN:
		{
			// Ordering is lexicographic through compareTo, so "10" is less than "9".
			if( fieldValue.compareTo(value) > 0 )
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		case LESSTHAN:
		{
			if(fieldValue.compareTo(value) < 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		case LARGEROREQUAL:
		{
			if(fieldValue.compareTo(value) >= 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		case LESSOREQUAL:
		{
			if(fieldValue.compareTo(value) <= 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		case CONTAINS:
		{
			// An empty criterion value always matches, because indexOf("") is 0.
			if(fieldValue.indexOf(value) >= 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		case DOSENOTCONTAIN:
		{
			if(fieldValue.indexOf(value) >= 0)
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		case STARTWITH:{

			return fieldValue.startsWith(value);
		}
		case NOTSTARTWITH:{
			return !fieldValue.startsWith(value);
		}
		case ENDWITH:{
			return fieldValue.endsWith(value);
		}
		case NOTENDWITH:{
			return !fieldValue.endsWith(value);
		}
		default:
			return false;
		}
	}
	
	/**
	 * Only EQUAL and UNEQUAL apply to booleans; any other operator fails.
	 */
	private static boolean compareValue(boolean fieldValue, FilterCriteriaDto fcDto, Map<String, Object> data)
	{
		if(fcDto == null)
		{
			return false;
		}
		
		Boolean value = getDtoValue(fcDto, Boolean.class, data);
		
		switch (fcDto.getOperator())
		{
		case EQUAL:
		{
			return fieldValue == value.booleanValue();
		}
		case UNEQUAL:
		{
			return !(fieldValue == value.booleanValue());
		}
		default:
			return false;
		}
	}
	
	private static boolean compareValue(Date fieldValue, FilterCriteriaDto fcDto, Map<String, Object> data)
	{
		String extraOperator = fcDto.getExtraOperator();
		// 日期公式的相关判断
		boolean useDateFormula = StLookupLib.isUseDateFormula(extraOperator);
		// When the extra operator selects a date formula, the criterion is evaluated as text and
		// expanded by DateFormulaLib into a start and end date; a null result fails.
		if(useDateFormula)
		{
			String dtFormula = getDtoValue(fcDto, String.class, data);

			DateFormulaResult dateFormulaResult = DateFormulaLib.calcDateFormula(dtFormula);
			if(null == dateFormulaResult)
			{
				return false;
			}
			// "within" is inclusive at second precision on both ends; "before" means strictly
			// before the start; any other extra operator means strictly after the end.
			if("within".equalsIgnoreCase(extraOperator)){
				return DateLib.dateDiff(dateFormulaResult.getStartDate(), fieldValue, DatePart.Second) >= 0L &&
						DateLib.dateDiff(dateFormulaResult.getEndDate(), fieldValue, DatePart.Second) <= 0L;
			}else if("before".equalsIgnoreCase(extraOperator)){
				return DateLib.dateDiff(dateFormulaResult.getStartDate(), fieldValue, DatePart.Second) < 0L;
			}else {
				return DateLib.dateDiff(dateFormulaResult.getEndDate(), fieldValue, DatePart.Second) > 0L;
			}
		}

		Date value = null;

		Object[] values = null;
		
		if( Operators.IN.equals(fcDto.getOperator()) || Operators.NOTIN.equals(fcDto.getOperator()) )
		{
			values = getDtoValues(fcDto, data);
		}
		else
		{
			value = getDtoValue(fcDto, Date.class, data);
		}
		
		// The remaining comparisons use day granularity, so two times on the same day are EQUAL.
		switch (fcDto.getOperator())
		{
		case EQUAL:
		{
			if(DateLib.dateDiff(fieldValue, value, DatePart.Day) == 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		case IN:
		{
			if(values != null && values.length > 0)
			{
				for(Object strValue : values)
				{
					// Each list item is converted to a Date before the day comparison.
					value = ConvertLib.toDate(strValue, Date.class);
					if(DateLib.dateDiff(fieldValue, value, DatePart.Day) == 0)
					{
						return true;
					}
				}
			}
			return false;
		}
		case UNEQUAL:
		{
			if(DateLib.dateDiff(fieldValue, value, DatePart.Day) != 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		case NOTIN:
		{
			if(values != null && values.length > 0)
			{
				for(Object strValue : values)
				{
					value = ConvertLib.toDate(strValue, Date.class);
					if(DateLib.dateDiff(fieldValue, value, DatePart.Day) == 0)
					{
						return false;
					}
				}
			}
			return true;
		}
		// The ordering operators test the sign of the day difference from the field date to the
		// criterion date, read the same way as in the within branch.
		case LARGERTHAN:
		{
			if(DateLib.dateDiff(fieldValue, value, DatePart.Day) < 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		case LESSTHAN:
		{
			if( DateLib.dateDiff(fieldValue, value, DatePart.Day)  > 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		case LARGEROREQUAL:
		{
			
			if( DateLib.dateDiff(fieldValue, value, DatePart.Day)  <= 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		case LESSOREQUAL:
		{
			if( DateLib.dateDiff(fieldValue, value, DatePart.Day)  >= 0)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		default:
			return false;
		}
	}
	
	private static boolean compareValue(Number fieldValue, FilterCriteriaDto fcDto, Map<String, Object> data)
	{
		// Both sides are compared as doubles with exact equality, so an Integer field 3 equals a
		// criterion "3" converted to 3.0.
		double fValue = fieldValue.doubleValue();

		double value = 0;
		Object[] values = null;
		if( Operators.IN.equals(fcDto.getOperator()) || Operators.NOTIN.equals(fcDto.getOperator()) )
		{
			values = getDtoValues(fcDto, data);
		}
		else
		{
			value = getDtoValue(fcDto, Double.class, data).doubleValue();
		}
		
		
		
		switch (fcDto.getOperator())
		{
		case EQUAL:
			if(fValue == value)
			{
				return true;
			}
			else
			{
				return false;
			}
		case IN:
			if(values != null && values.length > 0)
			{
				for(Object strValue : values)
				{
					value = ConvertLib.toDouble(strValue);
					if(fValue == value)
					{
						return true;
					}
				}
			}
			return false;
		case UNEQUAL:
			if(fValue != value)
			{
				return true;
			}
			else
			{
				return false;
			}
		case NOTIN:
			if(values != null && values.length > 0)
			{
				for(Object strValue : values)
				{
					value = ConvertLib.toDouble(strValue);
					if(fValue == value)
					{
						return false;
					}
				}
			}
			return true;
		case LARGERTHAN:
			if(fValue > value)
			{
				return true;
			}
			else
			{
				return false;
			}
		case LESSTHAN:
			if(fValue < value)
			{
				return true;
			}
			else
			{
				return false;
			}
		case LARGEROREQUAL:
			if(fValue >= value)
			{
				return true;
			}
			else
			{
				return false;
			}
		case LESSOREQUAL:
			if(fValue <= value)
			{
				return true;
			}
			else
			{
				return false;
			}
		default:
			return false;
		}
	}
	
	/**
	 * Does nothing for a null entity or a module type that CawGlobal does not know; otherwise
	 * StLookupLib fills the entity from the module.
	 */
	public static void initBfCalc(SqlEntity entity)
	{
		if( entity == null ) return;
		
		String moduleName = entity.getModuleType();
		
		Module module = CawGlobal.getModule(moduleName);
		if(module == null)
		{
			return;
		}
		
		StLookupLib.fillEntityDto(entity, module);
	

	}
	
	/**
	 * @param field 字段名。可以是main.code, drv.website.code等形式
	 * @param classz 返回类型
	 * @return 找不到时返回null
	 */
	public static <T> T getValue(SqlEntity entity, String field, Class<T> classz)
	{
		if(entity == null || StringLib.isEmpty(field))
		{
			return null;
		}

		SqlTable table = null;
		String tableName = null;
		// The part before the first dot names a table. If no such table exists, the whole dotted
		// field is read from the main table, with the main table name used for the dictionary, so
		// it may still resolve as a lookup path.
		if(field.indexOf('.') > -1)
		{
			tableName = field.substring(0, field.indexOf('.'));
			table = entity.getData(tableName);
			if(table == null)
			{
				tableName = entity.getMainTableName();
				table = entity.getMainData();
			}
			else
			{
				// For "drv.website.code" with table "drv" present, the field becomes
				// "website.code" and is passed on as a lookup path.
				field = field.substring(field.indexOf('.')+1);
				
				//去掉#及其之前的前缀
				int tInd = tableName.indexOf('#');
				// A "#" prefix is stripped only for the dictionary lookup, so "x#drv" looks up
				// "drv".
				if(tInd >= 0 )
				{
					tableName = tableName.substring(tInd+1);
				}
			}
		}
		else
		{
			// Without a dot, tableName stays null, so no dictionary is loaded and the field is
			// read directly.
			table = entity.getMainData();
		}
		
		if(table == null)
		{
			return null;
		}
		
		DdTable dd = null;
		if( tableName != null )
		{
			dd = CawGlobal.getDDTable(tableName);
		}
		
		// Entity values are always read from row 1.
		T result = getValue_table(dd, table, 1, field, classz);
		return result;
	}
	
	/**
	 * @param field 字段名。可以是main.code, drv.website.code等形式
	 * @param classz 返回类型
	 * @return 找不到时返回null
	 */
	private static <T> T getValue_table(DdTable dd, SqlTable table, int row, String field, Class<T> classz)
	{
		// Without a dictionary or a dotted path, the column is read directly.
		if(dd == null || field.indexOf('.') <= -1)
		{
			return (T) table.getValue(row, field);
		}

		// The first segment is a column that holds a lookup id; an id of zero means no linked
		// record, so null is returned.
		String lookupField = field.substring(0, field.indexOf('.'));
		long lookupId = ConvertLib.toLong(table.getValue(row, lookupField));
		if(lookupId == 0)
		{
			return null;
		}
		DdColumn col = dd.getColumn().get(lookupField);
		if(col == null)
		{
			return null;
		}
		
		CawPattern p = CawGlobal.getPattern(col.getDefPattern());
		if( p instanceof LookupPattern)
		{
			String lookupType = p.getCode();
			// A multi-lookup column overrides the pattern code: the row's value in that column
			// supplies the lookup type.
			if( !StringLib.isEmpty(lookupType) && !StringLib.isEmpty(col.getMultiLookup()) )
			{
				lookupType = table.getValueStr(row, col.getMultiLookup());
			}
			if(StringLib.isEmpty(lookupType))
			{
				return null;
			}
	
			// Everything after the first dot is kept, so "a.b.c" gives "b.c".
			String secField = field.substring(field.indexOf('.')+1);
			
			Object value = null;
			
			// "c" returns the linked record's code and "d" its description; any other name is
			// fetched as an extended lookup field.
			if("c".equals(secField) || "d".equals(secField))
			{
				StLookupDto dto = StLookupLib.getDto(lookupType, lookupId);
				if(dto != null)
				{
					value = "c".equals(secField) ? dto.getCode() : dto.getDesc();
				}
			}
			else
			{
				value = StLookupLib.getLookupExtendDto(lookupType, lookupId, secField);
			}
	
			@SuppressWarnings("unchecked")
			T result = (T) value;
			
			return result;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Null inputs pass. Unlike the entity version, "[F]" fields get no special handling here.
	 */
	public static boolean isTableConditionPass(DdTable dd, SqlTable data, int row, FilterGroupDto conds)
	{
		if(conds == null || data == null || dd == null)
		{
			return true;
		}
		
		return isGroupPass_table(dd, data, row, conds.getMode(), conds.getCriterias());
		
	}
	
	/**
	 * Same short-circuit rules as isGroupPass, applied to one row.
	 */
	private static boolean isGroupPass_table(DdTable dd, SqlTable data, int row, FilterMode mode, List<FilterCriteria> criterias)
	{
		if(criterias == null || criterias.isEmpty())
		{
			return true;
		}
		
		boolean returnValue = true;
		for(int i = 0; i <criterias.size(); i++)
		{
			FilterCriteria criteria = criterias.get(i);

			boolean pass = false;
			if(criteria instanceof FilterGroupDto)
			{
				pass = isGroupPass_table(dd, data, row, ((FilterGroupDto)criteria).getMode(), ((FilterGroupDto)criteria).getCriterias());
			}
			else if(criteria instanceof FilterCriteriaDto)
			{
				pass = isFilterPass_table(dd, data, row, (FilterCriteriaDto) criteria);
			}
			if(pass && FilterMode.or.equals(mode))
			{
				return true;
			}
			else if(pass == false && FilterMode.and.equals(mode))
			{
				return false; 
			}
			
			returnValue = pass;
		}
		
		return returnValue;
	}
	private static boolean isFilterPass_table(DdTable dd, SqlTable sqldata, int row, FilterCriteriaDto fcDto){
		String fieldName = fcDto.getField();
		
		// The field and the formula variables below are resolved against the same row, never
		// against the whole entity.
		Object value = getValue_table(dd, sqldata, row, fieldName, Object.class);
		
		Map<String, Object> data = null;
		
		String formula = fcDto.getFormula();
		if(StringLib.isNotEmpty(formula))
		{
			data = new HashMap<String, Object>();
			Set<String> variables = StringLib.getVarsOfFormula(formula);
			for(String variable : variables)
			{
				fieldName = variable.replace("_", ".");
				Object variableVal = getValue_table(dd, sqldata, row, fieldName, Object.class);
				data.put(variable, variableVal);
			}
		}
		
		if(value == null)
		{
			return false;
		}

		if(value instanceof String)
		{
			return compareValue((String) value, fcDto, data);
		}
		else if(value instanceof Boolean)
		{
			return compareValue(((Boolean)value).booleanValue(), fcDto, data);
		}
		else if(value instanceof Date)
		{
			return compareValue((Date) value, fcDto, data);
		}
		else if(value instanceof Number)
		{
			return compareValue((Number) value, fcDto, data);
		}
		else
		{
			return false;
		}
	}
	
}
