-- Seed rows for database shegong. Rerunning keeps rows already there.

-- one sequence per name the code asks KeyContainer for (upper-cased by KeyContainer);
-- the log ids start high, clear of the AUTO_INCREMENT ids LogManager's own rows get
INSERT IGNORE INTO tcmmsequence (sequencename, sequenceid) VALUES
 ('TOPMLOGID', 100000000), ('TOPMROLEID', 100), ('TOPMSTAFFID', 100), ('TOPMUSERID', 100),
 ('TRUSLOGID', 100000000), ('TRUSLOGOID', 100), ('TRUSRANKID', 100), ('TRUSROLEID', 100),
 ('TRUSUSERCOMPUTERID', 1), ('TRUSUSERDEPENDENCYID', 1), ('TRUSUSERDISCOURSEID', 1),
 ('TRUSUSEREDUCATIONID', 1), ('TRUSUSERENCOURAGEMENTID', 1), ('TRUSUSEREXPERIENCEID', 1),
 ('TRUSUSERFILEID', 1), ('TRUSUSERHOBBYID', 1), ('TRUSUSERID', 100), ('TRUSUSERIMAGEID', 1),
 ('TRUSUSERPUNISHMENTID', 1), ('TSMSQUEUEID', 1);
