package com.zaldator.core.ejb.bean.dataTran.gener;

import com.zaldator.core.share.meta.pattern.OptionItem;
import com.zaldator.core.share.meta.search.StLookupDto;

import java.util.List;

/**
 * One dropdown list written as a column of the DataSource sheet
 * 
 * 
 */

public class ExportCombo {

   private String key;

   /**
    * 0 boolean, 1 options, 2 lookup
    */
   private int type;

   /**
    * Column of the DataSource sheet
    */
   private int colInd;

   /**
    * Entries of a boolean or options combo
    */
   private List<OptionItem> options;

   /**
    * Entries of a lookup combo
    */
   private List<StLookupDto> dtos;

   /**
    * Range of the entries on the DataSource sheet
    */
   private String formula;

   /**
    * Number of entries: the lookup entries for a lookup combo, the options otherwise
    */
   public int getSize() {
      if (type == 2) {
         return dtos == null ? 0 : dtos.size();
      }
      return options == null ? 0 : options.size();
   }

   public String getKey() {
      return key;
   }

   public void setKey(String key) {
      this.key = key;
   }

   public int getType() {
      return type;
   }

   public void setType(int type) {
      this.type = type;
   }

   public int getColInd() {
      return colInd;
   }

   public void setColInd(int colInd) {
      this.colInd = colInd;
   }

   public List<OptionItem> getOptions() {
      return options;
   }

   public void setOptions(List<OptionItem> options) {
      this.options = options;
   }

   public List<StLookupDto> getDtos() {
      return dtos;
   }

   public void setDtos(List<StLookupDto> dtos) {
      this.dtos = dtos;
   }

   public String getFormula() {
      return formula;
   }

   public void setFormula(String formula) {
      this.formula = formula;
   }

}
