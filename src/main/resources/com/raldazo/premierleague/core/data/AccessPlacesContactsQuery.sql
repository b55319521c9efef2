-- The contacts of a stadium's access places; a place's contacts carry its ordering as accessId.
-- Arguments: the contact type, then the stadium id.
SELECT StadiumAccessPlaces.id AS placeId, DLOContacts.type, DLOContacts.data, DLOContacts.qualifier
FROM DLOContacts
INNER JOIN StadiumAccessPlaces ON StadiumAccessPlaces.stadiumId = DLOContacts.clubOrStadiumId AND StadiumAccessPlaces.ordering = DLOContacts.accessId
WHERE DLOContacts.contactType = ? AND DLOContacts.clubOrStadiumId = ?
ORDER BY StadiumAccessPlaces.ordering, DLOContacts.rowid
