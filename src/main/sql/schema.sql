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

CREATE TABLE IF NOT EXISTS topmlog (
  logid BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  moduleid VARCHAR(10), typeid INT, staffid BIGINT,
  operation VARCHAR(60), remark1 VARCHAR(255), remark2 VARCHAR(255), result VARCHAR(60),
  createdate DATETIME, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS truslog (
  logid BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  moduleid VARCHAR(10), typeid INT, userid BIGINT,
  operation VARCHAR(60), remark1 VARCHAR(255), remark2 VARCHAR(255), result VARCHAR(60),
  createdate DATETIME, description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
