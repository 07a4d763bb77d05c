package com.quaneto.i.d.files;

import com.quaneto.usecase.Mapper;
import com.quaneto.k.owners.FileItem;
import com.quaneto.permission.PermissionNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Extension of {@link Mapper}, constructed to translate between a data transfer object and a native
 * application object.
 */
public class FilesResponseMapper extends Mapper<List<FileItem>, FileDto[]> {

    @Override
    public List<FileItem> toDomain(FileDto[] dto) {
        if (dto == null) {
            return null;
        }
        List<FileItem> domains = new ArrayList<>();

        // Declared once and reassigned on every pass, with each branch setting them, so no value
        // carries over from the previous element.
        FileDto.FileAuthor inAuthor;
        FileItem.Author outAuthor;
        FileDto.FileSource intputSource;
        FileItem.GroupDraft outputSource;
        // Each element must be non-null; a null entry in the array throws a NullPointerException
        // at getAuthor.
        for (FileDto fileDto : dto) {

            // Example: for [A with an author, B without], A gets a new FileItem.Author and B gets
            // null.
            if (fileDto.getAuthor() != null) {
                inAuthor = fileDto.getAuthor();

                outAuthor = new FileItem.Author(
                        inAuthor.getAvatar(),
                        inAuthor.getBackground(),
                        inAuthor.getFirstName(),
                        inAuthor.getId(),
                        inAuthor.getLastName(),
                        inAuthor.getMiddleName(),
                        inAuthor.getName());
            } else {
                outAuthor = null;
            }

            if (fileDto.getSource() != null) {
                intputSource = fileDto.getSource();

                // Values are passed by position, so the order here must match the GroupDraft
                // constructor; swapping name and id would still compile.
                outputSource = new FileItem.GroupDraft(
                        intputSource.getGroupName(),
                        intputSource.getName(),
                        intputSource.getId(),
                        intputSource.getType(),
                        intputSource.getTypeId(),
                        intputSource.isPostAsOrganization(),
                        intputSource.getOrganizationId(),
                        intputSource.getOrganizationName());
            } else {
                outputSource = null;
            }


            FileItem fileItem = new FileItem(
                    fileDto.getId(),
                    outAuthor,
                    fileDto.getCreatedDate(),
                    fileDto.isFavorite(),
                    fileDto.getMimeType(),
                    fileDto.getName(),
                    outputSource,
                    fileDto.getThumbnail(),
                    fileDto.getUrl(),
                    fileDto.getPermissions(),
                    fileDto.getUiActions());
            domains.add(fileItem);
        }

        return domains;
    }

    @Override
    public FileDto[] toData(List<FileItem> domain) {
        if (domain == null) {
            return null;
        }
        List<FileDto> dtos = new ArrayList<>();

        FileDto.FileAuthor outAuthor;
        FileItem.Author inAuthor;
        FileDto.FileSource outSource;
        FileItem.GroupDraft intputSource;
        for (FileItem appDomain : domain) {


            // The domain names differ from the DTO names: owner becomes author, attachedTo becomes
            // source, and createdAt becomes createdDate.
            if (appDomain.getOwner() != null) {
                inAuthor = appDomain.getOwner();
                outAuthor = new FileDto.FileAuthor(
                        inAuthor.getAvatar(),
                        inAuthor.getBackground(),
                        inAuthor.getFirstName(),
                        inAuthor.getId(),
                        inAuthor.getLastName(),
                        inAuthor.getMiddleName(),
                        inAuthor.getName());
            } else {
                outAuthor = null;
            }

            if (appDomain.getAttachedTo() != null) {
                intputSource = appDomain.getAttachedTo();

                // Renamed fields map back as title to groupName, feedTypeId to typeId,
                // postedByEntity to postAsOrganization and posterName to organizationName,
                // following the FileSource constructor order.
                outSource = new FileDto.FileSource(
                        intputSource.getTitle(),
                        intputSource.getName(),
                        intputSource.getId(),
                        intputSource.getType(),
                        intputSource.getFeedTypeId(),
                        intputSource.isPostedByEntity(),
                        intputSource.getOrganizationId(),
                        intputSource.getPosterName());
            } else {
                outSource = null;
            }

            FileDto fileDto = new FileDto(
                    appDomain.getId(),
                    outAuthor,
                    appDomain.getCreatedAt(),
                    appDomain.isFavorite(),
                    appDomain.getMimeType(),
                    appDomain.getName(),
                    outSource,
                    appDomain.getThumbnail(),
                    appDomain.getUrl(),
                    (PermissionNode) appDomain.getPermissionNode(),
                    (PermissionNode) appDomain.getUiActions());
            dtos.add(fileDto);
        }

        // Copying the collected list into a sized array keeps the input order; an empty list
        // yields a zero-length array.
        return dtos.toArray(new FileDto[dtos.size()]);
    }
}
