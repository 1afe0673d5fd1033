/*
 * A concrete subclass of the base DTO that adds nothing; the module DTOs extend it.
 */
package com.zaldator.core.share.dataobject.dto;

public class ModuleObjectDto extends DataObjectBaseDto {
}
