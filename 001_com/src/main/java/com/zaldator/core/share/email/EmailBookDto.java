package com.zaldator.core.share.email;

import java.io.Serializable;

/**
 * An entry of a user's email book: a name and its address.
 */
public class EmailBookDto implements Serializable {

  private static final long serialVersionUID = 1L;

  public EmailBookDto() {
  }

  public EmailBookDto(String name, String email) {
    this.name = name;
    this.email = email;
  }

  private String name;

  private String email;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }
}
