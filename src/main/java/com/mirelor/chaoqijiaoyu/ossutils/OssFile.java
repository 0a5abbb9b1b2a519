package com.mirelor.chaoqijiaoyu.ossutils;

import java.util.List;

/**
 * Temporary object storage credentials from file/sts, with one entry in files per file to upload:
 * filepath is the object key inside bucket_name, url where the file can be read once uploaded.
 */
public class OssFile {
    private String access_key_id;
    private String access_key_secret;
    private String security_token;
    private String bucket_name;
    private List<FilesBean> files;

    public String getAccess_key_id() {
        return access_key_id;
    }

    public String getAccess_key_secret() {
        return access_key_secret;
    }

    public String getSecurity_token() {
        return security_token;
    }

    public String getBucket_name() {
        return bucket_name;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    @Override
    public String toString() {
        return "OssFile{" +
                "access_key_id='" + access_key_id + '\'' +
                ", bucket_name='" + bucket_name + '\'' +
                ", files=" + files +
                '}';
    }

    public static class FilesBean {
        private String filepath;
        private String url;

        public String getFilepath() {
            return filepath;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return "FilesBean{" +
                    "filepath='" + filepath + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
