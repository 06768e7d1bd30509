package com.telrofen.welcome_sdk.data.remote.beans;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the server read from the session's ID (or from a proof of address): the names, also as the
 * MRZ gives them, gender, address (whole and in fields), dates, issuing country, the Mexican ids
 * (CURP, CIC, elector key, credential issue number), the raw OCR text, how many fields could not
 * be read, and the extended data the server adds as it is.
 */
public class ResponseOCRData {
  private String fullName;
  private String firstName;
  private String middleName;
  private String lastName;
  private String givenNameMrz;
  private String lastNameMrz;
  private String gender;
  private String address;
  private String birthDate;
  private String issuingCountry;
  private String curp;
  private String cic;
  private String claveDeElector;
  private String numeroEmisionCredencial;
  private String ocr;
  private long registrationDate;
  private long issueDate;
  private long expirationDate;
  private int notExtracted;
  private ResponseAddressFields addressFields;
  private ResponseAddressFields addressFieldsFromStatement;
  private Map<String, Object> extendedOcrJsonData;

  public ResponseOCRData() {
  }

  public String getFullName() {
    return fullName;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getMiddleName() {
    return middleName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getGivenNameMrz() {
    return givenNameMrz;
  }

  public String getLastNameMrz() {
    return lastNameMrz;
  }

  public String getGender() {
    return gender;
  }

  public String getAddress() {
    return address;
  }

  public String getBirthDate() {
    return birthDate;
  }

  public String getIssuingCountry() {
    return issuingCountry;
  }

  public String getCurp() {
    return curp;
  }

  public String getCic() {
    return cic;
  }

  public String getClaveDeElector() {
    return claveDeElector;
  }

  public String getNumeroEmisionCredencial() {
    return numeroEmisionCredencial;
  }

  public String getOcr() {
    return ocr;
  }

  public long getRegistrationDate() {
    return registrationDate;
  }

  public long getIssueDate() {
    return issueDate;
  }

  public long getExpirationDate() {
    return expirationDate;
  }

  public int getNotExtracted() {
    return notExtracted;
  }

  public ResponseAddressFields getAddressFields() {
    return addressFields;
  }

  /** The address as read from a proof-of-address statement. */
  public ResponseAddressFields getAddressFieldsFromStatement() {
    return addressFieldsFromStatement;
  }

  public Map<String, Object> getExtendedOcrJsonData() {
    return extendedOcrJsonData;
  }

  public static ResponseOCRData parse(ResponseBody responseBody) throws IOException, JSONException {
    JSONObject json = new JSONObject(responseBody.string());
    ResponseOCRData data = new ResponseOCRData();
    data.fullName = json.optString("fullName", null);
    data.firstName = json.optString("firstName", null);
    data.middleName = json.optString("middleName", null);
    data.lastName = json.optString("lastName", null);
    data.givenNameMrz = json.optString("givenNameMrz", null);
    data.lastNameMrz = json.optString("lastNameMrz", null);
    data.gender = json.optString("gender", null);
    data.address = json.optString("address", null);
    data.birthDate = json.optString("birthDate", null);
    data.issuingCountry = json.optString("issuingCountry", null);
    data.curp = json.optString("curp", null);
    data.cic = json.optString("cic", null);
    data.claveDeElector = json.optString("claveDeElector", null);
    data.numeroEmisionCredencial = json.optString("numeroEmisionCredencial", null);
    data.ocr = json.optString("ocr", null);
    data.registrationDate = json.optLong("registrationDate");
    data.issueDate = json.optLong("issueDate");
    data.expirationDate = json.optLong("expirationDate");
    data.notExtracted = json.optInt("notExtracted");
    data.addressFields = ResponseAddressFields.fromJson(json.optJSONObject("addressFields"));
    data.addressFieldsFromStatement = ResponseAddressFields.fromJson(json.optJSONObject("addressFieldsFromStatement"));
    JSONObject extended = json.optJSONObject("extendedOcrJsonData");
    if (extended != null) {
      data.extendedOcrJsonData = new HashMap<>();
      for (Iterator<String> keys = extended.keys(); keys.hasNext(); ) {
        String key = keys.next();
        data.extendedOcrJsonData.put(key, extended.get(key));
      }
    }
    return data;
  }

  /** An address split in its fields. */
  public static class ResponseAddressFields {
    private final String street;
    private final String city;
    private final String state;
    private final String postalCode;
    private String colony;
    private String number;

    public ResponseAddressFields(String street, String city, String state, String postalCode) {
      this.street = street;
      this.city = city;
      this.state = state;
      this.postalCode = postalCode;
    }

    public String getStreet() {
      return street;
    }

    public String getCity() {
      return city;
    }

    public String getState() {
      return state;
    }

    public String getPostalCode() {
      return postalCode;
    }

    public String getColony() {
      return colony;
    }

    public String getNumber() {
      return number;
    }

    // Reflective entry points of the callers: args[0] is the address, whose postal code is read.
    public static Object dispatch(Object[] args, int first, int second, int third) {
      return ((ResponseAddressFields) args[0]).getPostalCode();
    }

    public static Object readAddressField(Object[] args, int first, int second, int third) {
      return ((ResponseAddressFields) args[0]).getPostalCode();
    }

    static ResponseAddressFields fromJson(JSONObject json) {
      if (json == null) {
        return null;
      }
      ResponseAddressFields fields = new ResponseAddressFields(json.optString("street", null), json.optString("city", null),
          json.optString("state", null), json.optString("postalCode", null));
      fields.colony = json.optString("colony", null);
      fields.number = json.optString("number", null);
      return fields;
    }
  }
}
