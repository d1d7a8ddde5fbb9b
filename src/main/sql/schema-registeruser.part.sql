-- registeruser: the registered users (trususer) and their lookup and profile tables.
-- truslog, trusmodule and trusparameter are defined with the common tables above.
-- Long free text is TEXT so that trususer stays inside the row size limit.

-- tcmmtype is shared with operator, with the same columns
CREATE TABLE IF NOT EXISTS tcmmtype (
  typeid INT NOT NULL PRIMARY KEY,
  typename VARCHAR(255),
  description VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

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
