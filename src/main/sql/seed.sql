-- Seed rows for database shegong. Rerunning keeps rows already there.

-- one sequence per name the code asks KeyContainer for (upper-cased by KeyContainer);
-- the log ids start high, clear of the AUTO_INCREMENT ids LogManager's own rows get
INSERT IGNORE INTO tcmmsequence (sequencename, sequenceid) VALUES
 ('TOPMLOGID', 100000000), ('TOPMROLEID', 100), ('TOPMSTAFFID', 100), ('TOPMUSERID', 100),
 ('TRUSLOGID', 100000000), ('TRUSLOGOID', 100), ('TRUSRANKID', 100), ('TRUSROLEID', 100),
 ('TRUSUSERCOMPUTERID', 1), ('TRUSUSERDEPENDENCYID', 1), ('TRUSUSERDISCOURSEID', 1),
 ('TRUSUSEREDUCATIONID', 1), ('TRUSUSERENCOURAGEMENTID', 1), ('TRUSUSEREXPERIENCEID', 1),
 ('TRUSUSERFILEID', 1), ('TRUSUSERHOBBYID', 1), ('TRUSUSERID', 100), ('TRUSUSERIMAGEID', 1),
 ('TRUSUSERPUNISHMENTID', 1), ('TSMSQUEUEID', 1), ('TOPMCORPORATIONID', 100),
 ('TRUSUSERCERTIFICATEID', 1), ('TRUSUSERLANGUAGEID', 1), ('TRUSUSERORGANISEID', 1),
 ('TRUSUSERPROFESSIONALID', 1);

-- the seed operator: login name admin, password admin (MD5 as AADM201 compares), with its
-- staff row and organisation, holding every admin function with all four bits through role 1
INSERT IGNORE INTO topmcorporation (corporationid, parentid, corporationname, corpgrade, statusid, createdate)
 VALUES (1, 0, '总部', 0, 2, now());
INSERT IGNORE INTO topmstaff (staffid, corporationid, staffname, statusid, createdate)
 VALUES (1, 1, '系统管理员', 2, now());
INSERT IGNORE INTO topmuser (userid, staffid, powerid, username, password, loginname, statusid, createdate)
 VALUES (1, 1, 1, '系统管理员', '21232f297a57a5a743894a0e4a801fc3', 'admin', 2, now());
INSERT IGNORE INTO topmrole (roleid, rolename, statusid, staffid, corporationid, createdate, description)
 VALUES (1, '系统管理员', 2, 1, 1, now(), '全部管理功能');
INSERT IGNORE INTO topmuserrole (userid, roleid) VALUES (1, 1);

-- power bits (AOPM307 sums the checked ones)
INSERT IGNORE INTO topmpower (powerid, powername, description) VALUES
 (1, '查询', ''), (2, '新增', ''), (4, '修改', ''), (8, '删除', '');

-- modules of the admin menu; logflag 2 makes LogManager write the module's log rows; they are
-- roots of the module tree, which has parentid empty at its roots (AOPM201's list, the parent
-- and module option lists; AOPM202 saves a root with parentid ''), leaves that hold functions
-- (isleaf, isactual 2), so the module pickers offer them
INSERT IGNORE INTO topmmodule (moduleid, modulename, parentid, isleaf, isactual, moduleorder, statusid, logflag, description) VALUES
 ('AADM', '系统', '', 2, 2, 1, 2, 2, ''),
 ('AOPM', '操作员管理', '', 2, 2, 2, 2, 2, ''),
 ('ARUS', '注册用户管理', '', 2, 2, 3, 2, 2, '');

-- functions: only those with a description show in the menu (AADM203)
INSERT IGNORE INTO topmfunction (functionid, moduleid, functionname, url, filename, description) VALUES
 ('AADM0', 'AADM', '修改密码', '../aadm/aadm101', '', '修改密码'),
 ('AOPM0', 'AOPM', '组织管理', '../aopm/aopm001', '', '组织管理'),
 ('AOPM1', 'AOPM', '员工管理', '../aopm/aopm101', '', '员工管理'),
 ('AOPM2', 'AOPM', '模块管理', '../aopm/aopm201', '', '模块管理'),
 ('AOPM3', 'AOPM', '功能管理', '../aopm/aopm301', '', '功能管理'),
 ('AOPM4', 'AOPM', '权限管理', '../aopm/aopm401', '', '权限管理'),
 ('AOPM5', 'AOPM', '角色管理', '../aopm/aopm501', '', '角色管理'),
 ('AOPM6', 'AOPM', '操作员管理', '../aopm/aopm601', '', '操作员管理'),
 ('AOPM7', 'AOPM', '参数管理', '../aopm/aopm701', '', '参数管理'),
 ('AOPM8', 'AOPM', '操作员日志', '../aopm/aopm801', '', '操作员日志'),
 ('ARUS0', 'ARUS', '注册用户', '../arus/arus001', '', '注册用户'),
 ('ARUS1', 'ARUS', '用户标志', '../arus/arus101', '', '用户标志'),
 ('ARUS2', 'ARUS', '用户等级', '../arus/arus201', '', '用户等级'),
 ('ARUS3', 'ARUS', '用户模块', '../arus/arus301', '', '用户模块'),
 ('ARUS4', 'ARUS', '用户功能', '../arus/arus401', '', '用户功能'),
 ('ARUS5', 'ARUS', '用户角色', '../arus/arus501', '', '用户角色'),
 ('ARUS6', 'ARUS', '用户参数', '../arus/arus601', '', '用户参数'),
 ('ARUS7', 'ARUS', '用户日志', '../arus/arus701', '', '用户日志'),
 ('ARUSN', 'ARUS', '用户扩展字段', '../arus/arusn01', '', '用户扩展字段');
INSERT IGNORE INTO topmrolefunction (roleid, functionid, powerid)
 SELECT 1, functionid, 15 FROM topmfunction WHERE functionid IN
 ('AADM0','AOPM0','AOPM1','AOPM2','AOPM3','AOPM4','AOPM5','AOPM6','AOPM7','AOPM8',
  'ARUS0','ARUS1','ARUS2','ARUS3','ARUS4','ARUS5','ARUS6','ARUS7','ARUSN');

-- parameters the admin servlets read; pictures (path) and other files (path2) are uploaded into
-- one folder inside the web app (relative to the project folder, where mvn jetty:run runs), so
-- that the one showpath serves both
INSERT IGNORE INTO topmparameter (parameterid, moduleid, parametername, importanceflag, description) VALUES
 ('systemname', 'AADM', '管理系统', 1, '系统名称'),
 ('pageSize', 'AOPM', '10', 1, '每页记录数'),
 ('path', 'AOPM', 'src/main/webapp/upload/', 1, '图片上传目录'),
 ('path2', 'AOPM', 'src/main/webapp/upload/', 1, '文件上传目录'),
 ('showpath', 'AOPM', '../upload/', 1, '图片显示路径'),
 ('qianzhui', 'AOPM', 'sys,admin', 1, '保留的登录名前缀'),
 ('pageSize', 'ARUS', '10', 1, '每页记录数'),
 ('path', 'ARUS', 'src/main/webapp/upload/', 1, '图片上传目录'),
 ('path2', 'ARUS', 'src/main/webapp/upload/', 1, '文件上传目录'),
 ('showpath', 'ARUS', '../upload/', 1, '图片显示路径');

-- option lists of the registered-user forms (ARUS002/ARUS003): two rows each; the role lists
-- show only statusid 2
INSERT IGNORE INTO trusrole (roleid, rolename, statusid, createdate, description) VALUES
 (1, '普通用户', 2, now(), ''), (2, '高级用户', 2, now(), '');
INSERT IGNORE INTO trusrank (rankid, rankname, conditionaward, discountrate, reducefee) VALUES
 (1, '普通', 0, 100, 0), (2, '高级', 1000, 90, 0);
INSERT IGNORE INTO truslogo (logoid, logoname, filename) VALUES (1, '标志一', ''), (2, '标志二', '');
INSERT IGNORE INTO truscertificate (certificateid, certificatename) VALUES (1, '身份证'), (2, '护照');
INSERT IGNORE INTO trusprovince (provinceid, provincename) VALUES (1, '北京'), (2, '上海');
INSERT IGNORE INTO trusindustry (industryid, industryname) VALUES (1, '信息技术'), (2, '教育');
INSERT IGNORE INTO trusjob (jobid, jobname) VALUES (1, '工程师'), (2, '教师');
INSERT IGNORE INTO truseducation (educationid, educationname) VALUES (1, '本科'), (2, '硕士');
INSERT IGNORE INTO trusincome (incomeid, incomename) VALUES (1, '3000元以下'), (2, '3000元以上');

-- log types of topmlog.typeid (writeLog: 1 done, 2 data error, 3 system error), for AOPM802/803
-- and the joins of the log export AOPM826/827
INSERT IGNORE INTO tcmmtype (typeid, typename, description) VALUES
 (1, '操作', '操作成功'), (2, '数据错', '数据错误'), (3, '系统错', '系统错误');

-- the seed operator holds every admin function directly too, so that AOPM607 (which offers the
-- functions held directly by operators of the granting operator's organisations) has some to offer
INSERT IGNORE INTO topmuserfunction (userid, functionid, powerid)
 SELECT 1, functionid, 15 FROM topmfunction WHERE functionid IN
 ('AADM0','AOPM0','AOPM1','AOPM2','AOPM3','AOPM4','AOPM5','AOPM6','AOPM7','AOPM8',
  'ARUS0','ARUS1','ARUS2','ARUS3','ARUS4','ARUS5','ARUS6','ARUS7','ARUSN');

-- user site (ServletBase reads trusparameter): recovery mail and SMS (WBAS301; server is host:port
-- of the SMTP server), mobile code text, upload folders and reserved login-name parts (WRUS002B-D, WRUS003)
INSERT IGNORE INTO trusparameter (parameterid, moduleid, parametername, importanceflag, description) VALUES
 ('content', 'WBAS', '您的密码是：', 1, '取回密码内容'),
 ('server', 'WBAS', '127.0.0.1:3025', 1, '邮件服务器'),
 ('from', 'WBAS', 'service@localhost', 1, '发件人'),
 ('corpID', 'WBAS', '00001', 1, '企业代码'),
 ('serviceType', 'WBAS', 'mf', 1, '业务代码'),
 ('spNumber', 'WBAS', '1234', 1, '特服号'),
 ('content', 'WRUS', '您的注册验证码：', 1, '手机验证码内容'),
 ('path', 'WRUS', 'src/main/webapp/upload/', 1, '图片上传目录'),
 ('path2', 'WRUS', 'src/main/webapp/upload/', 1, '文件上传目录'),
 ('showpath', 'WRUS', '../upload/', 1, '图片显示路径'),
 ('qianzhui', 'WRUS', 'sys,admin', 1, '保留的登录名前缀');
-- user-site modules and functions; new users get role 2 (WRUS002C) or 1 (WRUS002D), both hold them
INSERT IGNORE INTO trusmodule (moduleid, modulename, parentid, isleaf, isactual, moduleorder, statusid, logflag, description) VALUES
 ('WBAS', '用户基本功能', '', 2, 2, 1, 2, 2, ''),
 ('WRUS', '用户资料', '', 2, 2, 2, 2, 2, '');
INSERT IGNORE INTO trusfunction (functionid, moduleid, functionname, url, filename, description) VALUES
 ('WBAS0', 'WBAS', '修改密码', '../wbas/wbas101', '', '修改密码'),
 ('WRUS0', 'WRUS', '个人资料', '../wrus/wrus003', '', '个人资料');
INSERT IGNORE INTO trusrolefunction (roleid, functionid) VALUES
 (1, 'WBAS0'), (1, 'WRUS0'), (2, 'WBAS0'), (2, 'WRUS0');
