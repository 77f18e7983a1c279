// Stands for the pager's page-change callback.
package tasks

interface ResumeCallback
