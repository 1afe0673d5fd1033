package com.zaldator.core.share.dto;

/**
 * This is a super class of FilterCriteriaDto and FilterGroupDto.
 */
public class FilterCriteria {

}
