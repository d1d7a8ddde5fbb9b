-- Schema of the back office for MariaDB (databases shegong and sampledb).
-- Types follow the Java calls: getLong BIGINT, getInt INT, getString VARCHAR, getTimestamp DATETIME.

-- common
CREATE TABLE IF NOT EXISTS tcmmsequence (
  sequencename VARCHAR(60) NOT NULL PRIMARY KEY,
  sequenceid BIGINT NOT NULL DEFAULT 1
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tsmsqueue (
  queueid BIGINT NOT NULL PRIMARY KEY,
  sourceaddr VARCHAR(32), destinationaddr VARCHAR(32), content VARCHAR(1000),
  priorityflag INT, scheduletime DATETIME NULL, validatyperiod DATETIME NULL, submitmulti INT,
  isreply INT, replymobileno VARCHAR(32), replycontent VARCHAR(1000), createdate DATETIME NULL,
  sendstat INT, sendcount INT, userid BIGINT, corporationid BIGINT,
  spnumber VARCHAR(32), corpid VARCHAR(32), servicetype VARCHAR(32), feetype INT,
  feevalue VARCHAR(16), givenvalue VARCHAR(16), reportflag INT, morelatetomtflag INT, messagecoding INT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tcmpqueue (
  queueid BIGINT NOT NULL PRIMARY KEY,
  sourceaddr VARCHAR(32), destinationaddr VARCHAR(32), content VARCHAR(1000),
  priorityflag INT, scheduletime DATETIME NULL, validatyperiod DATETIME NULL, submitmulti INT,
  sendstat INT, sendcount INT, userid BIGINT,
  spnumber VARCHAR(32), corpid VARCHAR(32), servicetype VARCHAR(32), feetype INT,
  feevalue VARCHAR(16), givenvalue VARCHAR(16), reportflag INT, morelatetomtflag INT, messagecoding INT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tsgiqueue LIKE tcmpqueue;
CREATE TABLE IF NOT EXISTS tsmgqueue LIKE tcmpqueue;

CREATE TABLE IF NOT EXISTS topmparameter (
  parameterid VARCHAR(60) NOT NULL,
  moduleid VARCHAR(10) NOT NULL,
  parametername VARCHAR(255),
  importanceflag INT,
  description VARCHAR(255),
  PRIMARY KEY (moduleid, parameterid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trusparameter LIKE topmparameter;

CREATE TABLE IF NOT EXISTS topmmodule (
  moduleid VARCHAR(10) NOT NULL PRIMARY KEY,
  modulename VARCHAR(60),
  parentid VARCHAR(10),
  isleaf INT, isactual INT, moduleorder INT, statusid INT, logflag INT,
  description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trusmodule LIKE topmmodule;

-- LogManager's rows take AUTO_INCREMENT ids from 1000000000 on, above the TOPMLOGID and
-- TRUSLOGID sequences that AOPM802 and ARUS702 number their rows with (from 100000000), so that
-- the two never meet
CREATE TABLE IF NOT EXISTS topmlog (
  logid BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  moduleid VARCHAR(10), typeid INT, staffid BIGINT,
  operation VARCHAR(60), remark1 VARCHAR(255), remark2 VARCHAR(255), result VARCHAR(60),
  createdate DATETIME, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 AUTO_INCREMENT=1000000000;

CREATE TABLE IF NOT EXISTS truslog (
  logid BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  moduleid VARCHAR(10), typeid INT, userid BIGINT,
  operation VARCHAR(60), remark1 VARCHAR(255), remark2 VARCHAR(255), result VARCHAR(60),
  createdate DATETIME, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 AUTO_INCREMENT=1000000000;

-- operator (back office accounts, organisations, rights): tables of package com.torbelor.operator
-- and of the servlets in operator/, admin/ and common/LogManager.
-- topmparameter, topmmodule and topmlog are defined in schema.sql; their columns there match
-- what this package reads and writes.

-- organisation tree: parentid 0 is a root; corpgrade 1 marks the branches the tree queries keep
CREATE TABLE IF NOT EXISTS topmcorporation (
  corporationid BIGINT NOT NULL PRIMARY KEY,
  parentid BIGINT NOT NULL DEFAULT 0,
  corporationname VARCHAR(255),
  corpnameshort VARCHAR(255),
  corpnameen VARCHAR(255),
  corpman VARCHAR(255),
  corpmanemail VARCHAR(255),
  corpmanmobiletel VARCHAR(64),
  corpmantel VARCHAR(64),
  corpmanfax VARCHAR(64),
  postcode VARCHAR(32),
  corpaddr VARCHAR(255),
  corpurl VARCHAR(255),
  corpship VARCHAR(255),
  corptype VARCHAR(255),
  corpgrade INT NOT NULL DEFAULT 0,
  exchangetel VARCHAR(64),
  contactermobiletel VARCHAR(64),
  custservertel VARCHAR(64),
  contacter VARCHAR(255),
  contacteremail VARCHAR(255),
  contactertel VARCHAR(64),
  contacterfax VARCHAR(64),
  province VARCHAR(255),
  city VARCHAR(255),
  county VARCHAR(255),
  openbank VARCHAR(255),
  bankaccount VARCHAR(255),
  disciption VARCHAR(1000),
  dealin VARCHAR(1000),
  credit INT,
  regfund BIGINT,
  businessyear VARCHAR(255),
  licenceno VARCHAR(255),
  registerdate DATETIME NULL,
  variation VARCHAR(255),
  constitution VARCHAR(255),
  agreement VARCHAR(255),
  assetprove VARCHAR(255),
  officeprove VARCHAR(255),
  copartnerprove VARCHAR(255),
  memo VARCHAR(1000),
  opendate DATETIME NULL,
  confirmdate DATETIME NULL,
  confirmman VARCHAR(255),
  confirmadvise VARCHAR(1000),
  ip VARCHAR(64),
  port INT,
  loginname VARCHAR(255),
  loginpassword VARCHAR(255),
  statusid INT,
  createdate DATETIME NULL,
  description VARCHAR(1000),
  KEY idx_topmcorporation_parentid (parentid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS topmstaff (
  staffid BIGINT NOT NULL PRIMARY KEY,
  corporationid BIGINT,
  staffname VARCHAR(255),
  stafftype INT,
  email VARCHAR(255),
  phoneno VARCHAR(64),
  mobileno VARCHAR(64),
  statusid INT,
  createdate DATETIME NULL,
  KEY idx_topmstaff_corporationid (corporationid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- operator account; password holds the MD5 hex text; powerid 1/2/4 is the data range
CREATE TABLE IF NOT EXISTS topmuser (
  userid BIGINT NOT NULL PRIMARY KEY,
  staffid BIGINT,
  powerid INT,
  username VARCHAR(255),
  password VARCHAR(64),
  loginname VARCHAR(255),
  statusid INT,
  createdate DATETIME NULL,
  KEY idx_topmuser_loginname (loginname),
  KEY idx_topmuser_staffid (staffid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- AOPM005 and AOPM105 leave it to these keys to refuse deleting an organisation that still has
-- staff, and a staff member whose login still exists
ALTER TABLE topmstaff ADD CONSTRAINT fk_topmstaff_corporationid
  FOREIGN KEY IF NOT EXISTS (corporationid) REFERENCES topmcorporation (corporationid);
ALTER TABLE topmuser ADD CONSTRAINT fk_topmuser_staffid
  FOREIGN KEY IF NOT EXISTS (staffid) REFERENCES topmstaff (staffid);

-- organisations an operator may see besides the own one
CREATE TABLE IF NOT EXISTS topmusercorporation (
  userid BIGINT NOT NULL,
  corporationid BIGINT NOT NULL,
  PRIMARY KEY (userid, corporationid),
  KEY idx_topmusercorporation_corporationid (corporationid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS topmcorporationrole (
  corporationid BIGINT NOT NULL,
  roleid BIGINT NOT NULL,
  PRIMARY KEY (corporationid, roleid),
  KEY idx_topmcorporationrole_roleid (roleid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- data ranges (1 province, 2 head office, 4 branch)
CREATE TABLE IF NOT EXISTS topmpower (
  powerid INT NOT NULL PRIMARY KEY,
  powername VARCHAR(255),
  description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- functions (rights), e.g. AOPM6, under a module of topmmodule
CREATE TABLE IF NOT EXISTS topmfunction (
  functionid VARCHAR(20) NOT NULL PRIMARY KEY,
  moduleid VARCHAR(10),
  functionname VARCHAR(255),
  url VARCHAR(255),
  filename VARCHAR(255),
  description VARCHAR(255),
  KEY idx_topmfunction_moduleid (moduleid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS topmrole (
  roleid BIGINT NOT NULL PRIMARY KEY,
  rolename VARCHAR(255),
  statusid INT,
  staffid BIGINT,
  corporationid BIGINT,
  createdate DATETIME NULL,
  description VARCHAR(255),
  KEY idx_topmrole_corporationid (corporationid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- powerid: sum of the bits 1 list, 2 add, 4 edit, 8 delete
CREATE TABLE IF NOT EXISTS topmrolefunction (
  roleid BIGINT NOT NULL,
  functionid VARCHAR(20) NOT NULL,
  powerid INT NOT NULL DEFAULT 0,
  PRIMARY KEY (roleid, functionid),
  KEY idx_topmrolefunction_functionid (functionid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS topmuserfunction (
  userid BIGINT NOT NULL,
  functionid VARCHAR(20) NOT NULL,
  powerid INT NOT NULL DEFAULT 0,
  PRIMARY KEY (userid, functionid),
  KEY idx_topmuserfunction_functionid (functionid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS topmuserrole (
  userid BIGINT NOT NULL,
  roleid BIGINT NOT NULL,
  PRIMARY KEY (userid, roleid),
  KEY idx_topmuserrole_roleid (roleid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- log types (topmlog.typeid)
CREATE TABLE IF NOT EXISTS tcmmtype (
  typeid INT NOT NULL PRIMARY KEY,
  typename VARCHAR(255),
  description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- registeruser: the registered users (trususer) and their lookup and profile tables.
-- truslog, trusmodule and trusparameter are defined with the common tables above.
-- Long free text is TEXT so that trususer stays inside the row size limit.

CREATE TABLE IF NOT EXISTS truscertificate (
  certificateid BIGINT NOT NULL PRIMARY KEY,
  certificatename VARCHAR(100)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS truseducation (
  educationid BIGINT NOT NULL PRIMARY KEY,
  educationname VARCHAR(100)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trusincome (
  incomeid BIGINT NOT NULL PRIMARY KEY,
  incomename VARCHAR(100)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trusindustry (
  industryid BIGINT NOT NULL PRIMARY KEY,
  industryname VARCHAR(100)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trusjob (
  jobid BIGINT NOT NULL PRIMARY KEY,
  jobname VARCHAR(100)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS truslogo (
  logoid BIGINT NOT NULL PRIMARY KEY,
  logoname VARCHAR(100),
  filename VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trusprovince (
  provinceid BIGINT NOT NULL PRIMARY KEY,
  provincename VARCHAR(100)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trusrank (
  rankid BIGINT NOT NULL PRIMARY KEY,
  rankname VARCHAR(60),
  conditionaward BIGINT,
  discountrate BIGINT,
  reducefee BIGINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trusrole (
  roleid BIGINT NOT NULL PRIMARY KEY,
  rolename VARCHAR(60),
  statusid INT,
  createdate DATETIME NULL,
  description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trusfunction (
  functionid VARCHAR(10) NOT NULL PRIMARY KEY,
  moduleid VARCHAR(10),
  functionname VARCHAR(60),
  url VARCHAR(255),
  filename VARCHAR(255),
  description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trusrolefunction (
  roleid BIGINT NOT NULL,
  functionid VARCHAR(10) NOT NULL,
  PRIMARY KEY (roleid, functionid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trususer (
  userid BIGINT NOT NULL PRIMARY KEY,
  roleid BIGINT, rankid BIGINT, logoid BIGINT, certificateid BIGINT, provinceid BIGINT,
  industryid BIGINT, jobid BIGINT, educationid BIGINT, incomeid BIGINT,
  loginname VARCHAR(60),
  password VARCHAR(128),
  username VARCHAR(60),
  isregister INT,
  licenceno VARCHAR(60), licenceno2 VARCHAR(60),
  filename VARCHAR(255),
  country VARCHAR(60), nation VARCHAR(60), homeplace VARCHAR(100), nativeplace VARCHAR(100),
  residentplace VARCHAR(100), stature VARCHAR(20), avoirdupois VARCHAR(20), health VARCHAR(60),
  sex INT,
  birthday DATETIME NULL,
  isbirthday INT, married INT,
  certificatecode VARCHAR(60),
  email VARCHAR(100),
  mobileno VARCHAR(32),
  ismobileno INT,
  phoneno VARCHAR(32), city VARCHAR(60), postalcode VARCHAR(16), address VARCHAR(255),
  isaddress INT,
  qq VARCHAR(60), icq VARCHAR(60), msn VARCHAR(100), homepage VARCHAR(255), blog VARCHAR(255),
  bbs VARCHAR(255),
  companyname VARCHAR(100), quarters VARCHAR(100), responsibility TEXT,
  isunits INT,
  contacter VARCHAR(60), contacteremail VARCHAR(100), contacterfax VARCHAR(32), contactertel VARCHAR(32),
  servicedomain BIGINT, domain VARCHAR(255), servicecontent TEXT, content TEXT,
  servicehour BIGINT, hour VARCHAR(255), servicesite BIGINT, site VARCHAR(255),
  isexperience INT, experience TEXT,
  jobyear VARCHAR(20), university VARCHAR(100), profession VARCHAR(100),
  politicsid INT, faithid INT,
  interest TEXT, speciality TEXT, memo TEXT,
  createdate DATETIME NULL,
  statusid INT, issecrecy INT,
  staffid BIGINT, corporationid BIGINT,
  message TEXT, description TEXT,
  nickname VARCHAR(60),
  award BIGINT,
  signature TEXT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS tfrmuser (
  userid BIGINT NOT NULL PRIMARY KEY
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trususerdependency (
  userdependencyid BIGINT NOT NULL PRIMARY KEY,
  userid BIGINT,
  fieldname VARCHAR(60),
  fieldvalue VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trususercertificate (
  usercertificateid BIGINT NOT NULL PRIMARY KEY,
  userid BIGINT,
  certificatename VARCHAR(100), certificateno VARCHAR(60), units VARCHAR(100),
  year VARCHAR(10), month VARCHAR(10), content TEXT,
  staffid BIGINT, corporationid BIGINT, statusid INT, createdate DATETIME NULL, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trususercomputer (
  usercomputerid BIGINT NOT NULL PRIMARY KEY,
  userid BIGINT,
  computername VARCHAR(100), computerno VARCHAR(60), units VARCHAR(100),
  year VARCHAR(10), month VARCHAR(10), content TEXT, rankid INT, levelid INT,
  staffid BIGINT, corporationid BIGINT, statusid INT, createdate DATETIME NULL, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trususerdiscourse (
  userdiscourseid BIGINT NOT NULL PRIMARY KEY,
  userid BIGINT,
  discoursename VARCHAR(255), publication VARCHAR(255),
  year VARCHAR(10), month VARCHAR(10), link VARCHAR(255), content TEXT, wordcount VARCHAR(20),
  staffid BIGINT, corporationid BIGINT, statusid INT, createdate DATETIME NULL, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trususereducation (
  usereducationid BIGINT NOT NULL PRIMARY KEY,
  userid BIGINT,
  beginyear VARCHAR(10), endyear VARCHAR(10), beginmonth VARCHAR(10), endmonth VARCHAR(10),
  content TEXT, country VARCHAR(60), province VARCHAR(60), city VARCHAR(60),
  schoolname VARCHAR(100), education VARCHAR(60), professional VARCHAR(100), educationname VARCHAR(100),
  staffid BIGINT, corporationid BIGINT, statusid INT, createdate DATETIME NULL, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trususerencouragement (
  userencouragementid BIGINT NOT NULL PRIMARY KEY,
  userid BIGINT,
  encouragementname VARCHAR(100), units VARCHAR(100),
  year VARCHAR(10), month VARCHAR(10), content TEXT,
  staffid BIGINT, corporationid BIGINT, statusid INT, createdate DATETIME NULL, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trususerexperience (
  userexperienceid BIGINT NOT NULL PRIMARY KEY,
  userid BIGINT,
  companyname VARCHAR(100), jobname VARCHAR(100), quarters VARCHAR(100), responsibility TEXT,
  beginyear VARCHAR(10), endyear VARCHAR(10), beginmonth VARCHAR(10), endmonth VARCHAR(10),
  content TEXT, activeservice INT, income VARCHAR(60), secrecy INT,
  staffid BIGINT, corporationid BIGINT, statusid INT, createdate DATETIME NULL, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trususerfile (
  userfileid BIGINT NOT NULL PRIMARY KEY,
  userid BIGINT,
  userfilename VARCHAR(100), filename VARCHAR(255), author VARCHAR(60), source VARCHAR(255), content TEXT,
  staffid BIGINT, corporationid BIGINT, statusid INT, createdate DATETIME NULL, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trususerhobby (
  userhobbyid BIGINT NOT NULL PRIMARY KEY,
  userid BIGINT,
  hobbyname VARCHAR(100), hobbyid INT, content TEXT,
  staffid BIGINT, corporationid BIGINT, statusid INT, createdate DATETIME NULL, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trususerimage (
  userimageid BIGINT NOT NULL PRIMARY KEY,
  userid BIGINT,
  userimagename VARCHAR(100), filename VARCHAR(255), author VARCHAR(60), source VARCHAR(255), content TEXT,
  staffid BIGINT, corporationid BIGINT, statusid INT, createdate DATETIME NULL, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trususerlanguage (
  userlanguageid BIGINT NOT NULL PRIMARY KEY,
  userid BIGINT,
  languagename VARCHAR(100), units VARCHAR(100),
  year VARCHAR(10), month VARCHAR(10), content TEXT, rankid INT, levelid INT,
  staffid BIGINT, corporationid BIGINT, statusid INT, createdate DATETIME NULL, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trususerorganise (
  userorganiseid BIGINT NOT NULL PRIMARY KEY,
  userid BIGINT,
  organisename VARCHAR(100), quarters VARCHAR(100), responsibility TEXT,
  beginyear VARCHAR(10), beginmonth VARCHAR(10), endyear VARCHAR(10), endmonth VARCHAR(10), content TEXT,
  staffid BIGINT, corporationid BIGINT, statusid INT, createdate DATETIME NULL, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trususerprofessional (
  userprofessionalid BIGINT NOT NULL PRIMARY KEY,
  userid BIGINT,
  professionalname VARCHAR(100),
  beginyear VARCHAR(10), beginmonth VARCHAR(10), endyear VARCHAR(10), endmonth VARCHAR(10), content TEXT,
  staffid BIGINT, corporationid BIGINT, statusid INT, createdate DATETIME NULL, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS trususerpunishment (
  userpunishmentid BIGINT NOT NULL PRIMARY KEY,
  userid BIGINT,
  punishmentname VARCHAR(100), units VARCHAR(100),
  year VARCHAR(10), month VARCHAR(10), content TEXT,
  staffid BIGINT, corporationid BIGINT, statusid INT, createdate DATETIME NULL, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- AADM203 and AADM204 name these two tables in upper case; MariaDB on Linux tells table names
-- apart by case, so the upper-case names are views on the tables
CREATE OR REPLACE VIEW TOPMFUNCTION AS SELECT * FROM topmfunction;
CREATE OR REPLACE VIEW TOPMMODULE AS SELECT * FROM topmmodule;
