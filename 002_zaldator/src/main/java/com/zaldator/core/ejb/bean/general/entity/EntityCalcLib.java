package com.zaldator.core.ejb.bean.general.entity;

import com.zaldator.core.share.dto.FilterGroupDto;
import com.zaldator.core.share.entity.SqlEntity;

import java.util.Set;

/**
 * The Class EntityCalcLib.
 * 
 * Provide common calculation cross tables for entity.
 */
public class EntityCalcLib {

  /**
   * Checks if is condition pass.
   *
   * Check the target table is pass specific condition or not.
   *
   * @param entity the entity
   * @param conds the filter group
   * @return true, if is condition pass
   */
  public static boolean isConditionPass(SqlEntity entity, FilterGroupDto conds) {
	return com.zaldator.core.share.entity.EntityCalcLib.isConditionPass(entity, conds);
  }

  /**
   * Gets the footer value.
   *
   * Get the distinct value set for target column in entity data.
   *
   * @param entity the entity
   * @param field the field
   * @return the footer value
   */
  public static Set<String> getFooterValue(SqlEntity entity, String field) {
	return com.zaldator.core.share.entity.EntityCalcLib.getFooterValue(entity, field);
  }

  /**
   * Inits the bf calc.
   *
   * @param entity the entity
   */
  public static void initBfCalc(SqlEntity entity) {
	com.zaldator.core.share.entity.EntityCalcLib.initBfCalc(entity);
  }

  /**
   * Gets the value.
   *
   * @param <T> the generic type
   * @param entity the entity
   * @param field the field
   * @param classz the classz
   * @return the value
   */
  public static <T> T getValue(SqlEntity entity, String field, Class<T> classz) {
	return com.zaldator.core.share.entity.EntityCalcLib.getValue(entity, field, classz);
  }

}
