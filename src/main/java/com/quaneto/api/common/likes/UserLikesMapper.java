/*
 * Converts the liker entities of a response into Owner objects, copying id, name, avatar and type.
 */
package com.quaneto.api.common.likes;

import com.quaneto.orm.feed.NamedEntity;
import com.quaneto.usecase.Mapper;
import com.quaneto.k.z.owner.Owner;

import java.util.ArrayList;
import java.util.List;

public class UserLikesMapper extends Mapper<List<Owner>, List<NamedEntity>> {

    @Override
    public List<Owner> toDomain(List<NamedEntity> list) {
        // A null list maps to null, while an empty list gives an empty list.
        if (list == null)
            return null;

        List<Owner> ownersList = new ArrayList<>();
        for (NamedEntity namedEntity : list) {
            ownersList.add(new Owner(namedEntity.getId(), namedEntity.getName(), namedEntity.getAvatar(), namedEntity.getType()));
        }
        return ownersList;
    }
}
