/*
 * Holds one reading of a device's inputs: four analog values, four TOR values and two text values,
 * each nullable, with null meaning the input is not defined. Setters fill the fields one at a
 * time. The grouped getters return the analog or TOR values as ordered four-element lists, and the
 * has methods report whether any field of a group is set. equals, hashCode and toString cover all
 * ten fields, so readings compare by value.
 */
package com.sylarix.gift.data;

import java.util.Arrays;
import java.util.List;

/**
 * Data container for input values in the device.
 */
public class Inputs {

  /**
   * Analog inputs 1 to 4, boxed so that an undefined input stays null and is not confused with
   * 0.0.
   */
  private Double anaI1;
  private Double anaI2;
  private Double anaI3;
  private Double anaI4;
  /**
   * TOR inputs 1 to 4; null means not defined, as hasTorInputs treats it.
   */
  private Short torI1;
  private Short torI2;
  private Short torI3;
  private Short torI4;
  /**
   * Two free-text inputs; null means not defined.
   */
  private String txt1;
  private String txt2;

  /**
   * Retrieves the state of analogical inputs of the device
   * 
   * @return the list analog inputs states
   */
  public List<Double> getAnaInputs() {
    // Arrays.asList wraps a new array of the current four values. The list always has size four
    // and keeps nulls in place. Changing it with set does not change the fields, and add or remove
    // throw UnsupportedOperationException.
    return Arrays.asList(anaI1, anaI2, anaI3, anaI4);
  }

  /**
   * Retrieves the state of TOR inputs of the device
   * 
   * @return the list TOR inputs states
   */
  public List<Short> getTorInputs() {
    // Positions 0 to 3 hold torI1 to torI4, with nulls included, as in getAnaInputs.
    return Arrays.asList(torI1, torI2, torI3, torI4);
  }

  /**
   * @return {@code true} if at least one analogical input is defined, {@code false} else.
   */
  public boolean hasAnaInputs() {
    // Stops at the first non-null field: with only anaI3 set, the first two tests fail and the
    // third returns true. A value of 0.0 still counts as defined.
    return anaI1 != null || anaI2 != null || anaI3 != null || anaI4 != null;
  }

  /**
   * @return {@code true} if at least one TOR input is defined, {@code false} else.
   */
  public boolean hasTorInputs() {
    return torI1 != null || torI2 != null || torI3 != null || torI4 != null;
  }

  /**
   * @return {@code true} if at least one text input is defined, {@code false} else.
   */
  public boolean hasTxtInputs() {
    return txt1 != null || txt2 != null;
  }

  public Double getAnaI1() {
    return anaI1;
  }

  public void setAnaI1(Double anaI1) {
    this.anaI1 = anaI1;
  }

  public Double getAnaI2() {
    return anaI2;
  }

  public void setAnaI2(Double anaI2) {
    this.anaI2 = anaI2;
  }

  public Double getAnaI3() {
    return anaI3;
  }

  public void setAnaI3(Double anaI3) {
    this.anaI3 = anaI3;
  }

  public Double getAnaI4() {
    return anaI4;
  }

  public void setAnaI4(Double anaI4) {
    this.anaI4 = anaI4;
  }

  public Short getTorI1() {
    return torI1;
  }

  public void setTorI1(Short torI1) {
    this.torI1 = torI1;
  }

  public Short getTorI2() {
    return torI2;
  }

  public void setTorI2(Short torI2) {
    this.torI2 = torI2;
  }

  public Short getTorI3() {
    return torI3;
  }

  public void setTorI3(Short torI3) {
    this.torI3 = torI3;
  }

  public Short getTorI4() {
    return torI4;
  }

  public void setTorI4(Short torI4) {
    this.torI4 = torI4;
  }

  public String getTxt1() {
    return txt1;
  }

  public void setTxt1(String txt1) {
    this.txt1 = txt1;
  }

  public String getTxt2() {
    return txt2;
  }

  public void setTxt2(String txt2) {
    this.txt2 = txt2;
  }

  /**
   * 
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Each field adds 31 times the running result plus its own hash, and a null field adds 0, so
    // field position matters. It uses the same ten fields as equals, which keeps the two
    // consistent.
    result = prime * result + ((anaI1 == null) ? 0 : anaI1.hashCode());
    result = prime * result + ((anaI2 == null) ? 0 : anaI2.hashCode());
    result = prime * result + ((anaI3 == null) ? 0 : anaI3.hashCode());
    result = prime * result + ((anaI4 == null) ? 0 : anaI4.hashCode());
    result = prime * result + ((torI1 == null) ? 0 : torI1.hashCode());
    result = prime * result + ((torI2 == null) ? 0 : torI2.hashCode());
    result = prime * result + ((torI3 == null) ? 0 : torI3.hashCode());
    result = prime * result + ((torI4 == null) ? 0 : torI4.hashCode());
    result = prime * result + ((txt1 == null) ? 0 : txt1.hashCode());
    result = prime * result + ((txt2 == null) ? 0 : txt2.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // instanceof lets a subclass instance compare equal to an Inputs with the same field values.
    if (!(obj instanceof Inputs))
      return false;
    Inputs other = (Inputs) obj;
    // A field pair matches when both are null or equal by their own equals. For Double, NaN equals
    // NaN while 0.0 and -0.0 differ.
    if (anaI1 == null) {
      if (other.anaI1 != null)
        return false;
    } else if (!anaI1.equals(other.anaI1))
      return false;
    if (anaI2 == null) {
      if (other.anaI2 != null)
        return false;
    } else if (!anaI2.equals(other.anaI2))
      return false;
    if (anaI3 == null) {
      if (other.anaI3 != null)
        return false;
    } else if (!anaI3.equals(other.anaI3))
      return false;
    if (anaI4 == null) {
      if (other.anaI4 != null)
        return false;
    } else if (!anaI4.equals(other.anaI4))
      return false;
    if (torI1 == null) {
      if (other.torI1 != null)
        return false;
    } else if (!torI1.equals(other.torI1))
      return false;
    if (torI2 == null) {
      if (other.torI2 != null)
        return false;
    } else if (!torI2.equals(other.torI2))
      return false;
    if (torI3 == null) {
      if (other.torI3 != null)
        return false;
    } else if (!torI3.equals(other.torI3))
      return false;
    if (torI4 == null) {
      if (other.torI4 != null)
        return false;
    } else if (!torI4.equals(other.torI4))
      return false;
    if (txt1 == null) {
      if (other.txt1 != null)
        return false;
    } else if (!txt1.equals(other.txt1))
      return false;
    if (txt2 == null) {
      if (other.txt2 != null)
        return false;
    } else if (!txt2.equals(other.txt2))
      return false;
    return true;
  }

  @Override
  public String toString() {
    // Unset fields print as null, for example anaI1=null.
    return "Inputs [anaI1=" + anaI1 + ", anaI2=" + anaI2 + ", anaI3=" + anaI3 + ", anaI4=" + anaI4 + ", torI1=" + torI1 + ", torI2=" + torI2
           + ", torI3=" + torI3 + ", torI4=" + torI4 + ", txt1=" + txt1 + ", txt2=" + txt2 + "]";
  }

}
