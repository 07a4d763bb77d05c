/*
 * Maps search results to contact rows field by field (id to id, name to title, address to
 * subtitle, city to description) and back again; the marker is carried in neither direction.
 */
package com.quaneto.authentication.paging.model;

import com.quaneto.usecase.Mapper;
import com.quaneto.search2.SearchItem;
import com.quaneto.utils.StringUtils;

/**
 * Maps {@link SearchItem} to {@link ContactItem} and back.
 */
public class ItemConverter extends Mapper<SearchItem, ContactItem>
{
  /**
   * Package-private, so instances come from ItemConverterProvider in the same package.
   */
  ItemConverter()
  {
  }

  @Override
  public ContactItem toData(SearchItem searchItem)
  {
    ContactItem item = new ContactItem();
    item.title = searchItem.getName();
    item.id = searchItem.getId();
    item.description = StringUtils.nullToEmpty(searchItem.getCity());
    item.subtitle = StringUtils.nullToEmpty(searchItem.getAddress());

    return item;
  }

  @Override
  public SearchItem toDomain(ContactItem contactItem)
  {
    SearchItem item = new SearchItem();
    item.setId(contactItem.id);
    item.setName(contactItem.title);
    item.setAddress(contactItem.subtitle);
    item.setCity(contactItem.description);

    return item;
  }
}
